/*
 * Checks the lobby through real socket clients against the one server TestServer starts and keeps
 * for the whole run. The tests cover startup, login with known and unknown emails, chat broadcast,
 * and a match seat being taken, left and freed when a connection drops. Each test logs in its own
 * clients, and the @After step closes them all, so every test starts with an empty lobby.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.matchMaker.GameMatchController;
import game.shop.ShopController;

import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

import stubs.GameClient;

public class LobbyTest {

    /**
     * closeAll also sleeps 300 ms, which gives the server time to drop the closed connections
     * before the next test logs in the same names.
     */
    @After
    public void closeClients() throws Exception {
        TestServer.closeAll();
    }

    @Test
    public void serverStartsWithLobbySpaceGameAndShop() throws Exception {
        // start is idempotent: it builds the Spring context only while context is null, so later
        // tests reuse this server.
        TestServer.start();
        assertNotNull(TestServer.sessions().getSession(1));
        assertNotNull(TestServer.sessions().getSession(2));
        assertEquals("Laser", TestServer.bean(ShopController.class).getItemById(1).name);
        TestServer.connect().close();
    }

    @Test
    public void knownEmailEntersTheLobbyUnknownIsRefused() throws Exception {
        // login returns only after the "gameFound 2" line arrives, so dmitri is fully in the lobby
        // before elena connects.
        GameClient dmitri = TestServer.login("dmitri");
        // Elena uses connect instead of login, so her packets are still unread. expect drops every
        // line before its match, so these asserts also fix the order: chatJoin, then both userData
        // lines, then the three gameFound lines.
        GameClient elena = TestServer.connect();
        elena.send("login elena@example.com");
        assertEquals("chatJoin 4 dmitri 1", elena.expect("chatJoin"));
        assertEquals("userData 4 dmitri", elena.expect("userData"));
        assertEquals("userData 5 elena", elena.expect("userData"));
        assertEquals("gameFound 0 3", elena.expect("gameFound"));
        assertEquals("gameFound 1 4", elena.expect("gameFound"));
        assertEquals("gameFound 2 1", elena.expect("gameFound"));
        assertEquals("chatJoin 5 elena 1", dmitri.expect("chatJoin"));
        assertEquals("userData 5 elena", dmitri.expect("userData"));

        GameClient nobody = TestServer.connect();
        nobody.send("login nobody@example.com");
        // An empty prefix matches any line, so null means the unknown email got no packet at all
        // within 500 ms.
        assertNull(nobody.expect("", 500));
        assertNull(dmitri.expect("", 100));
        // Session 1 holds only the two clients that logged in.
        assertEquals(2, TestServer.sessions().getSession(1).getClients().size());
    }

    @Test
    public void chatReachesEveryoneInTheLobby() throws Exception {
        GameClient dmitri = TestServer.login("dmitri");
        GameClient elena = TestServer.login("elena");
        dmitri.send("chatMessage 1 hello all");
        // The sender gets its own chat line back, as well as the other client.
        assertEquals("chatMessage 4 1 hello all", dmitri.expect("chatMessage"));
        assertEquals("chatMessage 4 1 hello all", elena.expect("chatMessage"));
    }

    @Test
    public void seatIsTakenLeftAndFreedWhenTheConnectionDrops() throws Exception {
        GameClient dmitri = TestServer.login("dmitri");
        GameClient elena = TestServer.login("elena");
        dmitri.send("gameJoin 0 0");
        assertEquals("gameJoin 4 0 0", elena.expect("gameJoin"));
        dmitri.send("gameLeave");
        assertEquals("gameLeave 4 0 0", elena.expect("gameLeave"));
        dmitri.send("gameJoin 0 0");
        assertEquals("gameJoin 4 0 0", elena.expect("gameJoin"));
        // Dmitri's socket closes without a gameLeave packet, yet elena still gets gameLeave, and
        // the seat list of match 0 is empty afterwards.
        dmitri.close();
        assertEquals("gameLeave 4 0 0", elena.expect("gameLeave"));
        assertTrue(TestServer.bean(GameMatchController.class).matchesList.get(0).getPlayersList().isEmpty());

        // Frames are written by hand in the layout GameClient.send uses: an int id, an int payload
        // length, then the payload. The 18 is writeUTF's 2 length bytes plus the 16 characters of
        // the email.
        try (Socket ivan = new Socket("localhost", Integer.getInteger("server.port"))) {
            DataOutputStream out = new DataOutputStream(ivan.getOutputStream());
            out.writeInt(1);
            out.writeInt(18);
            out.writeUTF("ivan@example.com");
            out.writeInt(6);
            out.writeInt(8);
            out.writeInt(0);
            out.writeInt(1);
            out.writeInt(2);
            out.writeInt(-1);
            // elena's line ends "0 1", the two ints in the second frame. The last frame declares a
            // length of -1, and the test expects ivan's seat to be left after it.
            assertEquals("gameJoin 8 0 1", elena.expect("gameJoin"));
            assertEquals("gameLeave 8 0 0", elena.expect("gameLeave"));
        }
    }
}
