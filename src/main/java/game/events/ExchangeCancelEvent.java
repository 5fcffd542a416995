/*
 * Lets the player an exchange was offered to reject it, notifying the offerer and then discarding
 * the pending offer by replacing exchangeData with a new ExchangeData.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.ExchangeData;
import game.monopoly.Game;
import game.monopoly.GameFactory;

import org.apache.log4j.Logger;

public class ExchangeCancelEvent extends BaseEventHandler {

    private static Logger log = Logger.getLogger(ExchangeCancelEvent.class.getName());
    private GameFactory gameFactory;
    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        // Only the wanted player can cancel; the incoming packet goes to the offerer unchanged,
        // and nothing is broadcast to the others.
        if(game != null && from.id == game.gameData.exchangeData.wantPlayerId){
            //tell the offering player that the exchange was cancelled
            game.get(game.gameData.exchangeData.offerPlayerId).send(packet);
            game.gameData.exchangeData = new ExchangeData();
        }

    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
