/*
 * Handles the end of a lap around the board: adds the fixed CIRCLE_MONEY_ADD bonus to the current
 * player's money, read through the gameData field, which must be set first.
 */
package game.monopoly.gameEvents;

import game.monopoly.GAME_CONSTANTS;
import game.monopoly.GameData;

import org.apache.log4j.Logger;

public class CircleEndEvent extends GameEvent {
    private static Logger log = Logger.getLogger(CircleEndEvent.class.getName());

    public GameData gameData;

    public CircleEndEvent() {
        type = EVENTS.CIRCLE_END;
    }

    @Override
    public void handle() {
        super.handle();
        gameData.currentPlayer.money += GAME_CONSTANTS.CIRCLE_MONEY_ADD;
        log.debug("CircleEndEvent " + gameData.currentPlayer);
    }
}
