/*
 * Lists the catalog type ids that ShopController turns into catalogs. Each call to initialize
 * appends WEAPON_CATALOG again.
 */
package game.shop;

import java.util.Vector;

public class Catalogs {
	public static final int WEAPON_CATALOG = 0;
	public static Vector <Integer> CATALOGS_LIST = new Vector<Integer>();
	//add catalogs types to list
	public static void initialize() {
		CATALOGS_LIST.add(WEAPON_CATALOG);
	}
}
