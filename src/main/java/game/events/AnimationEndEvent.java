/*
 * Handles a client's notice that an animation has ended by dispatching DO_FIELD_ACTION on the
 * sender's game, but only when the sender is that game's current player.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.GameFactory;
import game.monopoly.gameEvents.EVENTS;

import org.apache.log4j.Logger;

public class AnimationEndEvent  extends BaseEventHandler{

    private static Logger log = Logger.getLogger(AnimationEndEvent.class.getName());
    private GameFactory gameFactory;
    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        // The comparison is by reference, so the connection must be the very object stored on the
        // current player; any other sender is ignored.
        if(game != null && game.gameData.currentPlayer.userData == from)
            game.dispatcher.dispatch(EVENTS.DO_FIELD_ACTION);

    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
