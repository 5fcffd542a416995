/*
 * Moves payValue from the visiting player to the field owner, so the two players' combined money
 * is unchanged.
 */
package game.monopoly.operations;

import game.monopoly.PlayerData;

import org.apache.log4j.Logger;

public class PayForStayingOperation {
	private static Logger log = Logger.getLogger(PayForStayingOperation.class.getName());
	public void pay(PlayerData currentPlayer, PlayerData owner, int payValue) {
		log.debug("pay for staying " + currentPlayer + ", " + owner + ", " + payValue);
		currentPlayer.money -= payValue;
		owner.money += payValue;
	}
}
