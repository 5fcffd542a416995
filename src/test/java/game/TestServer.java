package game;

import core.net.Session;
import core.threading.SessionManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import stubs.GameClient;

/**
 * One server (server.xml, as main.InitClass starts it) for the whole test run, on a free port, and clients that speak to it.
 */
public class TestServer {
    public static ClassPathXmlApplicationContext context;
    private static int port;
    private static ArrayList<GameClient> clients = new ArrayList<>();

    public static synchronized void start() throws IOException {
        // Only the first call builds the server. All tests in the JVM then share it, its users and
        // its database.
        if (context == null) {
            // Port 0 asks the OS for a free port. The socket is closed again so the server can
            // bind that port.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            // This is set before the context is created, so it is in place while server.xml is
            // loaded.
            System.setProperty("server.port", String.valueOf(port));
            context = new ClassPathXmlApplicationContext("server.xml");
        }
    }

    public static GameClient connect() throws IOException {
        start();
        GameClient client = new GameClient("localhost", port);
        clients.add(client);
        return client;
    }

    /** a client logged in as name@example.com, once the list of matches has come */
    public static GameClient login(String name) throws Exception {
        GameClient client = connect();
        client.send("login " + name + "@example.com");
        // The wait returns after 5 s even if gameFound 2 never comes.
        client.expect("gameFound 2");
        return client;
    }

    /** closes every client, then leaves time for the sessions to take the closed connections */
    public static void closeAll() throws Exception {
        for (GameClient client : clients) {
            client.close();
        }
        clients.clear();
        Thread.sleep(300);
    }

    public static <T> T bean(Class<T> type) {
        return context.getBean(type);
    }

    public static SessionManager sessions() {
        return bean(SessionManager.class);
    }

    /** the newest board game that the user plays in */
    public static game.monopoly.Game boardGame(int userId) {
        game.monopoly.Game found = null;
        Session session;
        // Board game sessions are looked for at ids 1000000 to 1000099. A later id replaces an
        // earlier match, so the highest id the user is in wins.
        for (int id = 1000000; id < 1000100; id++) {
            if ((session = sessions().getSession(id)) != null && session.get(userId) != null) {
                found = (game.monopoly.Game) session;
            }
        }
        return found;
    }
}
