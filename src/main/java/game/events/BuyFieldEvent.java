/*
 * Lets the current player buy through the game's buyOperation, then reuses the incoming packet to
 * tell the other players who made the purchase.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.GameFactory;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class BuyFieldEvent extends BaseEventHandler{

    private static Logger log = Logger.getLogger(BuyFieldEvent.class.getName());
    private GameFactory gameFactory;
    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        if(game != null && game.gameData.currentPlayer.userData == from){
            game.buyOperation();
            // Replacing input discards the client's payload, so the outgoing packet carries only
            // the buyer's connection id, and broadcast also receives the sender connection.
            packet.input = new ArrayList<Object>();
            packet.input.add(from.id);
            game.broadcast(packet, from);
        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
