/*
 * Lets the current player pay to leave jail: the game's jail charges the current player, then an
 * injected packet carrying the payer's id is broadcast with the sender passed along. No further
 * game event is dispatched here.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.GameFactory;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class PayForUnjailEventListener extends BaseEventHandler {

    private static Logger log = Logger.getLogger(PayForUnjailEventListener.class.getName());
    private GameFactory gameFactory;
    /**
     * Template packet set through the setter; its input list is replaced on each use.
     */
    private BytePacket payForUnjailPacket;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        if(game != null && game.gameData.currentPlayer.userData == from){

            game.jail.payForUnjail(game.gameData.currentPlayer);
            payForUnjailPacket.input = new ArrayList<Object>();
            payForUnjailPacket.input.add(from.id);

            game.broadcast(payForUnjailPacket, from);


        }

    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }

    public void setPayForUnjailPacket(BytePacket payForUnjailPacket) {
        this.payForUnjailPacket = payForUnjailPacket;
    }
}
