/*
 * Applies buy, upgrade and sell actions to a field and its owner's money. A sale removes one
 * upgrade level at a time and drops ownership only when the level is already 0.
 */
package game.monopoly.operations;

import game.monopoly.PlayerData;
import game.monopoly.gamefield.Field;

import org.apache.log4j.Logger;

public class FieldOperations {
	private static Logger log = Logger.getLogger(FieldOperations.class.getName());
	
	public void buy(Field field, PlayerData buyer){
		log.debug("FieldOperations.buy " + buyer + ", " + field);
		buyer.addOwnField(field);
		buyer.money -= field.getBuyPrice();
	}
	
	public void upgrade(Field fieldData, PlayerData owner) {
		log.debug("FieldOperations.upgrade " + fieldData);
		// At maxLevel an upgrade is ignored, and neither the level nor the owner's money changes.
		if(fieldData.level != fieldData.maxLevel) {
			fieldData.level++;
			owner.money -= fieldData.getUpgradePrice();	
		}
	}
	
	public void sell(Field field, PlayerData owner) {
		log.debug("FieldOperations.sell " + field + ", " + owner);
		owner.money  += field.getSellPrice();	
		if(field.level > 0) {
			field.level--;
		} else {
			owner.removeOwnField(field);
		}
	}
}
