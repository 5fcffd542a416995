/*
 * Holds a shared integer code that identifies the buy operation in the shop.
 */
package game.shop;

public class ShopOperations {
	
	public static final int BUY_OPERATION = 0;

}
