/*
 * Runs the lobby chat session and tells players who else is present. When a player is added, it
 * announces them to others, sends them every other player's join and user data, broadcasts their
 * own data to all, and then lists the current matches. run() reports each departed client to the
 * match controller. All packets and collaborators come through setters and must be set before add,
 * sendMessage or run.
 */
package game;

import core.net.PlayerConnection;
import core.net.Session;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.matchMaker.GameMatchController;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class Lobby implements Runnable {

    private static Logger log = Logger.getLogger(Lobby.class.getName());

    private BytePacket userDataPacket;
    private SessionManager sessionManager;
    private Session session;
    private BytePacket chatMessage;
    private BytePacket chatJoinPacket;
    private GameMatchController gameMatchController;

    @Override
    public void run() {
        // Each removed client is reported once, and the list is then cleared so the next run does
        // not report the same departures again.
        for (PlayerConnection removedClient : session.removedClients) {
            gameMatchController.onPlayerPart(removedClient);
        }
        session.removedClients.clear();
    }

    private void initialize() {
        session = new Session(this, "lobby", 1);
        sessionManager.addSession(session);
    }

    /**
     * The join packet's input starts as [id, name, 1], with the newcomer's id and name.
     */
    public void add(PlayerConnection connection) {
        ArrayList<Object> input = new ArrayList<>();
        input.add(connection.id);
        input.add(connection.data.name);
        input.add(1);
        chatJoinPacket.input=input;
        // The newcomer is passed as the second argument, alongside the join packet carrying their
        // own id and name.
        session.broadcast(chatJoinPacket, connection);
        ConcurrentHashMap<Integer, PlayerConnection> clients = session.getClients();
        for (Map.Entry<Integer, PlayerConnection> entry : clients.entrySet()) {
            PlayerConnection player = entry.getValue();
            // Skips the newcomer, who was already announced by the broadcast above.
            if (player == connection)
                continue;
            // This list is the same object as the join packet's input, so overwriting the first
            // two slots retargets the packet at each existing player while the third slot keeps 1.
            input.set(0, player.id);
            input.set(1, player.data.name);
            connection.send(chatJoinPacket);
            // A fresh list per player means each user-data send carries only that player's id and
            // name.
            userDataPacket.input = new ArrayList<>();
            userDataPacket.input.add(player.id);
            userDataPacket.input.add(player.data.name);
            connection.send(userDataPacket);
        }
        input.add(0, -1);
        input.add(1, 1);
        input.add(2, "Hello");
        userDataPacket.input = new ArrayList<>();
        userDataPacket.input.add(connection.id);
        userDataPacket.input.add(connection.data.name);
        // Goes to every client, the newcomer included, after they have received the existing
        // roster.
        session.broadcastForAll(userDataPacket);
        // Match notices come last, after the player knows who is in the lobby.
        gameMatchController.notifyAboutMatches(connection);

    }

    /**
     * Chat payload order is [from, group, message], sent to every client in the lobby session.
     */
    public void sendMessage(String message, int from, int group) {
        ArrayList<Object> input = new ArrayList<>();
        input.add(from);
        input.add(group);
        input.add(message);
        chatMessage.input = input;
        session.broadcastForAll(chatMessage);
    }

    //************************************************************************//
    //********************** setters *****************************************//
    //************************************************************************//

    public void setChatJoinPacket(BytePacket chatJoinPacket) {
        this.chatJoinPacket = chatJoinPacket;
    }

    public void setChatMessage(BytePacket chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void setUserDataPacket(BytePacket userDataPacket) {
        this.userDataPacket = userDataPacket;
    }

    public void setGameMatchController(GameMatchController gameMatchController) {
        this.gameMatchController = gameMatchController;
    }
}
