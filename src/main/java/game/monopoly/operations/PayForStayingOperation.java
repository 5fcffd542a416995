package game.monopoly.operations;

import game.monopoly.PlayerData;

import org.apache.log4j.Logger;

public class PayForStayingOperation {
	private static Logger log = Logger.getLogger(PayForStayingOperation.class.getName());
	public void pay(PlayerData currentPlayer, PlayerData owner, int payValuye) {
		log.debug("pay for staying " + currentPlayer + ", " + owner + ", " + payValuye);
		currentPlayer.money -= payValuye;
		owner.money += payValuye;
	}
}
