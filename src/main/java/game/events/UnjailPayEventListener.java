/*
 * Pays the current player out of jail and has them roll at once: the jail charges the sender's
 * player data, the other players are told through the incoming packet, and ROLL is dispatched.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.GameFactory;
import game.monopoly.gameEvents.EVENTS;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class UnjailPayEventListener extends BaseEventHandler {
    private static Logger log = Logger.getLogger(UnjailPayEventListener.class.getName());
    private GameFactory gameFactory;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        if(game != null && game.gameData.currentPlayer.userData == from){
            log.debug("Unjail pay " + from.id + ", " + game.gameData.playersList);
            game.jail.payForUnjail(game.gameData.getPlayer(from.id));
            packet.input = new ArrayList<Object>();
            packet.input.add(from.id);
            game.broadcast(packet, from);
            // Set to the sender's PlayerData before ROLL so the roll acts on this player; the
            // guard already required the sender to be the current player.
            game.gameData.currentPlayer = game.gameData.getPlayer(from.id);
            game.dispatcher.dispatch(EVENTS.ROLL);
        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
