/*
 * Builds shop catalogs from the catalog type ids and the database item list, sends the full item
 * list to a player, and buys items into a player's inventory. itemsList is assigned only in
 * fillCatalogs, so requestItemsList, buyItem and getItemById need it to have run with db already
 * set. catalogsInfoPacket is one shared packet supplied by a setter.
 */
package game.shop;

import core.db.DBManager;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.data.Catalog;
import game.data.ShopItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ShopController {
	private static Logger log = Logger.getLogger(ShopController.class.getName());
	private BytePacket catalogsInfoPacket;
	public DBManager db;
	
	public void setDb(DBManager db) {
		this.db = db;
	}
	
	public HashMap <Integer, Catalog> catalogsMap = new HashMap<Integer,  Catalog>();
	public ArrayList<Catalog> catalogsList = new ArrayList<Catalog>();
	ArrayList<ShopItem> itemsList;
	
	private void initialize() {
		fillCatalogs();
	}
	
	private void fillCatalogs() {
		// Catalogs.initialize runs first so that CATALOGS_LIST holds the ids before catalogs are
		// created from it.
		Catalogs.initialize();
		
		for(int i = 0; i < Catalogs.CATALOGS_LIST.size(); i++) { 
			Catalog catalog = new Catalog(Catalogs.CATALOGS_LIST.get(i));
			catalogsList.add(catalog);
			catalogsMap.put(catalog.id, catalog);
		}

		itemsList = db.getItemsList();
		
		for(int i = 0; i < itemsList.size(); i++) { 
			// Each item is filed under the catalog whose id equals its type. Items with no
			// matching catalog stay in itemsList but belong to no catalog.
			Catalog catalogByType = catalogsMap.get(itemsList.get(i).type);
			if(catalogByType != null) {
				catalogByType.itemsList.add(itemsList.get(i));
			}
		}
	}
	
	public void requestCatalog(PlayerConnection player, int catalogId) {
		Vector <Integer> catalogItems = new Vector<Integer>();
		
	}
	
	public void requestItemsList(PlayerConnection player) {
		// Each call replaces the shared packet's input with one toArray row per item before
		// sending.
		catalogsInfoPacket.input = new ArrayList<Object> ();
		for(int i = 0; i < itemsList.size(); i++) { 
			catalogsInfoPacket.input.add(itemsList.get(i).toArray());	
		}
		
		player.send(catalogsInfoPacket);

	}

	public void buyItem(PlayerConnection player, int itemId) {
		ShopItem item = getItemById(itemId);
		// An unknown id, or game money below the price, leaves everything unchanged. A price equal
		// to the balance is accepted and leaves 0.
		if(item == null || player.userData.money_game < item.price) {
			return;
		}
		player.userData.inventory.add(item);
		player.userData.inventoryIds.add(item.id);
		
		player.userData.money_game -= item.price;
		// The money and the inventory are saved by separate db calls after the in-memory update.
		db.changeMoney(player.userData);
		db.updateInventory(player.userData);
	}
	
	public void sellItem(PlayerConnection player, int itemId) {
	
	}

	public void setCatalogsInfoPacket(BytePacket catalogsInfoPacket) {
		this.catalogsInfoPacket = catalogsInfoPacket;
	}
	
	public ShopItem getItemById(int itemId) {
		// Linear search that returns the first item with this id, or null when none matches.
		for(int i = 0; i < itemsList.size(); i++) { 
			if(itemsList.get(i).id == itemId) {
				return itemsList.get(i);
			}
		}
		return null;
	}
}
