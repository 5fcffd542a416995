/*
 * Passes a player's request to join a match to the match controller, reading the match id and
 * place id from the first two values of the packet's output list. No game lookup or turn check is
 * done here.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.matchMaker.GameMatchController;

import org.apache.log4j.Logger;

public class RequestGameEventHandler extends BaseEventHandler{
    private static Logger log = Logger.getLogger(RequestGameEventHandler.class.getName());
    private GameMatchController gameMatchController;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        int matchId = (Integer)packet.output.get(0);
        int placeId = (Integer)packet.output.get(1);

        log.debug(packet.output.toString());
        gameMatchController.onPlayerJoinMatch(from, matchId, placeId);
    }


    public void setGameMatchController(GameMatchController gameMatchController) {
        this.gameMatchController = gameMatchController;
    }
}
