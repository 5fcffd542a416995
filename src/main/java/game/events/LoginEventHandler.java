/*
 * Logs a player in by email: the user record found through db fills the connection's id, user data
 * and player name, then the connection joins session 1's clients and the lobby, and the
 * GameFoundCommand is run for it.
 */
package game.events;

import core.db.DBManager;
import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.Lobby;
import game.commands.CommandsManager;
import game.commands.GameFoundCommand;
import game.data.User;

import org.apache.log4j.Logger;

public class LoginEventHandler extends BaseEventHandler {
    private static Logger log = Logger.getLogger(LoginEventHandler.class.getName());
    private DBManager db;
    private SessionManager sessionManager;
    private Lobby lobby;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        String email = (String) packet.output.get(0);
        User user = db.getUserData(email);
        // An unknown email is only logged; no reply is sent and the connection stays out of
        // session 1.
        if (user == null) {
            log.debug("login refused " + email);
            return;
        }
        log.debug("login " + user);
        from.userData = user;
        // The id comes from the user record before the put below, since session 1 keys its clients
        // by it.
        from.id = user.id;
        from.data.name = user.nickName;
        sessionManager.getSession(1).getClients().put(from.id, from);
        lobby.add(from);
        GameFoundCommand gameFoundCommand = (GameFoundCommand) CommandsManager.getInstance().getCommand(GameFoundCommand.class);
        gameFoundCommand.execute(from);
    }

    public void setDb(DBManager db) {
        this.db = db;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void setLobby(Lobby lobby) {
        this.lobby = lobby;
    }
}
