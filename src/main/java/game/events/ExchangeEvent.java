/*
 * Records a trade offer from the sender and, if the game judges it valid, forwards it to the
 * targeted player. The offer is written into the game's shared exchangeData before validation,
 * because isExchangeValid takes no arguments and reads the stored record. ExchangeAcceptEvent and
 * ExchangeCancelEvent later apply or clear that same record.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.GameFactory;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ExchangeEvent extends BaseEventHandler {
    private static Logger log = Logger.getLogger(ExchangeEvent.class.getName());
    private GameFactory gameFactory;
    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        // Any player in the game may make an offer, not only the current player.
        if(game != null){
            //exchange offer sent by the client
            int     wantPlayerId = (Integer)packet.output.get(0),
                    wantMoney    = (Integer) packet.output.get(1),
                    offerMoney   = (Integer) packet.output.get(2);
            // Payload order is target id, wanted money, offered money, wanted fields, offered
            // fields; the casts throw ClassCastException if the client sends other types.
            ArrayList<Integer>  wantFields  = (ArrayList<Integer>) packet.output.get(3),
                                offerFields = (ArrayList<Integer>) packet.output.get(4);

            game.gameData.exchangeData.offerPlayerId    = from.id;
            game.gameData.exchangeData.wantPlayerId     = wantPlayerId;
            game.gameData.exchangeData.offerMoney       = offerMoney;
            game.gameData.exchangeData.wantMoney        = wantMoney;
            game.gameData.exchangeData.offerFields      = offerFields;
            game.gameData.exchangeData.wantFields       = wantFields;

            log.debug("Offer a exchange " + wantPlayerId + ", " + from.id + ", " + wantMoney + ", " + offerMoney + ", " + wantFields + ", " + offerFields );
            // An invalid offer stays stored in exchangeData but is never forwarded.
            if(!game.isExchangeValid()) return;

            //give second player client an offer of exchange
            packet.input = new ArrayList<Object>();
            packet.input.add(from.id);
            packet.input.add(wantMoney);
            packet.input.add(offerMoney);
            packet.input.add(wantFields);
            packet.input.add(offerFields);
            game.get(wantPlayerId).send(packet);

        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
