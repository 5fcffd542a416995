/*
 * Ends the current player's turn: when the sender is the current player of its game, it logs that
 * player's data and dispatches NEXT_PLAYER on the game's dispatcher.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.GameFactory;
import game.monopoly.gameEvents.EVENTS;

import org.apache.log4j.Logger;

public class EndTurnEvent extends BaseEventHandler{

    private static Logger log = Logger.getLogger(EndTurnEvent.class.getName());
    private GameFactory gameFactory;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        // Packets from any other player in the game fall through with no effect, so a client
        // cannot end someone else's turn.
        if(game != null && game.gameData.currentPlayer.userData == from){

            log.debug("end turn event " + game.gameData.getPlayer(from.id));
            game.dispatcher.dispatch(EVENTS.NEXT_PLAYER);

        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
