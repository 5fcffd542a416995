/*
 * Broadcasts a match's id to everyone in session 1 when the match starts, using an injected packet
 * and session manager.
 */
package game.commands;

import core.net.Session;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.matchMaker.Match;

import java.util.ArrayList;

public class GameStartCommand extends BaseCommand {
    private SessionManager sessionManager;
    private BytePacket gameStartPacket;

    public void execute(Match match) {
        // Both setters must have run first; a null sessionManager or gameStartPacket makes this
        // throw a NullPointerException.
        Session session = sessionManager.getSession(1);
        ArrayList<Object> data = new ArrayList<>();
        gameStartPacket.input = data;
        data.add(match.matchId);
        session.broadcastForAll(gameStartPacket);
    }

    //**************** SETTERS ************************************************//
    public void setGameStartPacket(BytePacket gameStartPacket) {
        this.gameStartPacket = gameStartPacket;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
