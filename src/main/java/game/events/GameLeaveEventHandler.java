/*
 * Handles a leave packet by passing the sending connection to the match controller, without
 * reading the packet's contents.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.matchMaker.GameMatchController;

import org.apache.log4j.Logger;

public class GameLeaveEventHandler extends BaseEventHandler {
    private static Logger log = Logger.getLogger(GameLeaveEventHandler.class.getName());
    private GameMatchController gameMatchController;

    @Override
    public void handle(BytePacket packet, PlayerConnection from)  {
        // The controller must be set through the setter before a packet arrives, since the field
        // starts as null.
        gameMatchController.onPlayerLeaveMatch(from);
    }


    public void setGameMatchController(GameMatchController gameMatchController) {
        this.gameMatchController = gameMatchController;
    }
}
