/*
 * Handles GAME_START by logging the game id and dispatching NEXT_PLAYER, which passes control to
 * that handler.
 */
package game.monopoly.gameEvents;

import org.apache.log4j.Logger;

public class GameStartEvent extends GameEvent {
    private static Logger log = Logger.getLogger(GameStartEvent.class.getName());

    public GameStartEvent() {
        type = EVENTS.GAME_START;
    }

    @Override
    public void handle() {
        super.handle();
        log.debug("Game started " + game.gameId);
        dispatch(EVENTS.NEXT_PLAYER);
    }
}
