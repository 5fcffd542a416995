/*
 * Moves a player into the space game: the ship data from the packet is stored on the player, then
 * the connection is transferred from session 1 to session 2 and added to the game.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.ShipData;
import game.space.Game;

import org.apache.log4j.Logger;

public class JoinSpaceGameEventHandler extends BaseEventHandler {
    private static Logger log = Logger.getLogger(JoinSpaceGameEventHandler.class.getName());
    private SessionManager sessionManager;
    private Game game;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        from.data.shipData = (ShipData) packet.output.get(0);
        log.debug("join space game " + from.id + ", " + from.data.shipData);
        sessionManager.transfer(from, 1, 2);
        game.add(from);
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
