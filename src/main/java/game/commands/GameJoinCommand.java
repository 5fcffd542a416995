/*
 * Announces a player joining a match by broadcasting the player id, match id and place to everyone
 * in the session numbered 1.
 */
package game.commands;

import core.net.PlayerConnection;
import core.net.Session;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.matchMaker.Match;

import java.util.ArrayList;

public class GameJoinCommand extends BaseCommand {
    private SessionManager sessionManager;
    private BytePacket gameJoinPacket;

    public void execute(PlayerConnection player, Match match, int place) {
        // The session is fetched on every call rather than stored, so setSessionManager must have
        // run before execute.
        Session session = sessionManager.getSession(1);
        ArrayList<Object> data = new ArrayList<>();
        // The list is attached before it is filled, so the three values added below become the
        // packet's payload in this order.
        gameJoinPacket.input = data;
        data.add(player.id);
        data.add(match.matchId);
        data.add(place);
        session.broadcastForAll(gameJoinPacket);
    }

    //**************** SETTERS ************************************************//
    public void setGameJoinPacket(BytePacket gameJoinPacket) {
        this.gameJoinPacket = gameJoinPacket;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
