/*
 * Moves a player to a uniformly random field index, then passes the game and that index to the
 * CompassCommand registered in CommandsManager.
 */
package game.monopoly.operations;

import game.commands.CommandsManager;
import game.commands.CompassCommand;
import game.monopoly.GAME_CONSTANTS;
import game.monopoly.Game;
import game.monopoly.PlayerData;

import org.apache.log4j.Logger;

public class CompassFieldOperation {
	private static Logger log = Logger.getLogger(CompassFieldOperation.class.getName());
	public void doCompass(PlayerData playerData, Game game) {
		// Math.random() lies in [0, 1), so the index runs from 0 to FIELDS_COUNT - 1.
		int value = (int)(Math.random() * GAME_CONSTANTS.FIELDS_COUNT);
		playerData.currentField = value;
		log.debug("CompassFieldOperation " + playerData + ", " + value);
		CompassCommand command = (CompassCommand)CommandsManager.getInstance().getCommand(CompassCommand.class);
		command.execute(game, value);
	}
}
