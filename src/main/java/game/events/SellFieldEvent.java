/*
 * Sells a field for its owner through Game.sellField and tells the other players which player sold
 * which field.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.GameFactory;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SellFieldEvent extends BaseEventHandler{

    private static Logger log = Logger.getLogger(SellFieldEvent.class.getName());
    private GameFactory gameFactory;
    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        // Read before the null check, so any packet needs an Integer at index 0 or the cast
        // throws.
        int fieldId = (Integer)packet.output.get(0);
        // Ownership is checked, not the turn, so a field can be sold outside its owner's turn.
        if(game != null && game.gameField.getFieldData(fieldId).owner == game.gameData.getPlayer(from.id)){
            game.sellField(fieldId);
            packet.input = new ArrayList<Object>();
            packet.input.add(from.id);
            packet.input.add(fieldId);
            game.broadcast(packet, from);
        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
