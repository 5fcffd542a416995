/*
 * Announces a player leaving a match by broadcasting the player id, the match id and a fixed 0 to
 * everyone in session 1.
 */
package game.commands;

import core.net.PlayerConnection;
import core.net.Session;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.matchMaker.Match;

import java.util.ArrayList;

public class GameLeaveCommand extends BaseCommand {
    private SessionManager sessionManager;
    private BytePacket gameLeavePacket;

    public void execute(PlayerConnection player, Match match) {
        Session session = sessionManager.getSession(1);
        ArrayList<Object> data = new ArrayList<>();
        gameLeavePacket.input = data;
        data.add(player.id);
        data.add(match.matchId);
        // A constant 0 fills the slot where GameJoinCommand sends the place, so both payloads are
        // three values long.
        data.add(0);
        session.broadcastForAll(gameLeavePacket);
    }

    //**************** SETTERS ************************************************//
    public void setGameLeavePacket(BytePacket gameLeavePacket) {
        this.gameLeavePacket = gameLeavePacket;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
