/*
 * Takes 18 percent of a player's money as tax, and the int cast drops the fraction. For example,
 * 1005 money gives a tax of 180.
 */
package game.monopoly.operations;

import game.monopoly.PlayerData;

import org.apache.log4j.Logger;

public class TaxFieldOperation {
	private static Logger log = Logger.getLogger(TaxFieldOperation.class.getName());
	public void getTax(PlayerData playerData) {			
		int taxValue = (int)(playerData.money * 0.18);
		playerData.money -= taxValue;
		log.debug("TaxFieldOperation " + playerData + ", " + taxValue);
	}
}
