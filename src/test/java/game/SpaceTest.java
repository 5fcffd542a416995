/*
 * Checks the space session (session id 2) and the shop through logged-in clients. The join helper
 * sends joinSpaceGame with a ship text and waits for "spaceGameFound 1". The tests cover ships
 * spawning, status relayed to other players and applied to the server scene, item damage, death,
 * reward and respawn, and buying against stored money. Money and inventory are read from and
 * written to the database through the DBManager bean, not through packets.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import core.db.DBManager;

import game.data.User;

import java.sql.ResultSet;
import game.space.Game;

import org.junit.After;
import org.junit.Test;

import stubs.GameClient;

public class SpaceTest {

    @After
    public void closeClients() throws Exception {
        TestServer.closeAll();
    }

    /**
     * GameClient parses the ship text as corpus, then socket:device pairs: "hull1,1:guns/laser" is
     * corpus hull1 with device guns/laser on socket type 1.
     */
    private static GameClient join(String name, String ship) throws Exception {
        GameClient client = TestServer.login(name);
        client.send("joinSpaceGame " + ship);
        assertEquals("spaceGameFound 1", client.expect("spaceGameFound"));
        return client;
    }

    /**
     * Waits for the next "applyDamage 7 " line and returns its third token, so "applyDamage 7 312"
     * gives 312.
     */
    private static int damage(GameClient target) throws Exception {
        return Integer.parseInt(target.expect("applyDamage 7 ").split(" ")[2]);
    }

    /**
     * Fetches the row anew on each call, so asserts see what the server has stored at that moment.
     */
    private static User user(String name) {
        return TestServer.bean(DBManager.class).getUserData(name + "@example.com");
    }

    /**
     * Threads_connected is the MySQL count of open client connections, and the second column holds
     * its value.
     */
    private static int databaseConnections() throws Exception {
        ResultSet status = TestServer.bean(DBManager.class).query("SHOW STATUS LIKE 'Threads_connected'");
        status.next();
        return status.getInt(2);
    }

    private static void setMoney(String name, int money) {
        User user = user(name);
        user.money_game = money;
        TestServer.bean(DBManager.class).changeMoney(user);
    }

    @Test
    public void shipsJoinSeeEachOtherTurnAndLeave() throws Exception {
        GameClient fedor = join("fedor", "hull1,1:guns/laser");
        // Ships 5000 and 5001 are already present when the first player joins.
        assertNotNull(fedor.expect("spawnShip 5000 "));
        assertNotNull(fedor.expect("spawnShip 5001 "));
        GameClient galina = join("galina", "hull2,1:guns/rocket");
        // Galina's arrival reaches fedor as userInfo, then spaceGameJoin, then spawnShip. Because
        // expect drops earlier lines, these asserts must stay in this order.
        assertEquals("userInfo 7 galina 1000 0 100 1 0 [1, 2]", fedor.expect("userInfo"));
        assertTrue(fedor.expect("spaceGameJoin 7 galina ").contains("devicesPath=[guns/rocket], corpusType='hull2'"));
        assertNotNull(fedor.expect("spawnShip 7 "));
        assertNotNull(galina.expect("spaceGameJoin 6 fedor "));
        assertNotNull(galina.expect("spawnShip 5000 "));
        assertNotNull(galina.expect("spawnShip 5001 "));
        assertNotNull(galina.expect("spawnShip 6 "));

        fedor.send("shipStatus 1 10,20,30 12.5 0,0,0 1,0,0 5,5 1,1");
        // The ints fedor sent come back to galina as doubles, prefixed with 6.
        assertEquals("shipStatus 6 1 10.0,20.0,30.0 12.5 0.0,0.0,0.0 1.0,0.0,0.0 5.0,5.0 1.0,1.0", galina.expect("shipStatus"));
        // The pause gives the server time to apply the status before the scene is read: z must be
        // the 30 that was sent, and the x rotation must not be zero.
        Thread.sleep(300);
        synchronized (TestServer.sessions()) {
            entities.Object3D ship = TestServer.bean(Game.class).scene.getShip(6).viewController.getDisplayContainer();
            assertNotEquals(0, ship.getRotationX(), 1e-6);
            assertEquals(30, ship.getPosition().z, 1e-6);
        }

        fedor.close();
        assertEquals("removeShip 6 0", galina.expect("removeShip"));
    }

    @Test
    public void ownedItemsHitKillAndTheDeadRespawn() throws Exception {
        GameClient fedor = join("fedor", "hull1,1:guns/laser");
        GameClient galina = join("galina", "hull2,1:guns/rocket");
        // Fedor waits until galina's ship 7 has spawned for him before he uses skills on it.
        fedor.expect("spawnShip 7 ");
        int money = user("fedor").money_game;

        fedor.send("applySkill 3 7");
        fedor.send("applySkill 1 7");
        fedor.send("applySkill 1 7");
        int first = damage(galina), second = damage(galina);
        // Each hit must fall in [250, 375), and together they must exceed 500, so two hits at
        // exactly 250 would fail.
        assertTrue(first >= 250 && first < 375 && second >= 250 && second < 375 && first + second > 500);
        assertEquals("applyDamage 7 -200", galina.expect("applyDamage", 6000));

        fedor.send("applySkill 2 7");
        // The death line comes before the rocket's damage line, because expect passes over lines
        // it does not match. Fedor's stored money rises by exactly 25.
        assertEquals("death 7 0", galina.expect("death"));
        int rocket = damage(galina);
        assertTrue(rocket >= 1000 && rocket < 1200);
        assertEquals(money + 25, user("fedor").money_game);
        assertNotNull(fedor.expect("spawnShip 7 ", 5000));
        synchronized (TestServer.sessions()) {
            assertEquals(1000, TestServer.sessions().getSession(2).get(7).data.currentHp);
        }
    }

    @Test
    public void shopListsAndSellsItemsForMoney() throws Exception {
        // The context must be up before the DBManager bean can be queried.
        TestServer.start();
        // This baseline is compared at the end, to show the shop queries leave no extra
        // connections open.
        int connections = databaseConnections();
        setMoney("ivan", 1000);
        setMoney("kira", 10);
        GameClient ivan = TestServer.login("ivan");
        ivan.send("itemsList");
        String items = ivan.expect("itemsList");
        assertTrue(items, items.startsWith("itemsList [1, Laser, icons/laser.png, models/laser.awd, 0, 1, 100, 1000, 250, 50] [2, Rocket,"));
        assertTrue(items.contains("[3, Plasma gun,"));

        // Ivan had 1000, and 500 is left after buying item 2, so item 2 cost 500.
        ivan.send("buyItem 2");
        // The test waits for the itemsList reply before it reads the user row, so the buy has been
        // handled first.
        ivan.send("itemsList");
        ivan.expect("itemsList");
        assertEquals(500, user("ivan").money_game);
        assertTrue(user("ivan").inventoryIds.contains(2));

        GameClient kira = TestServer.login("kira");
        int owned = user("kira").inventoryIds.size();
        kira.send("buyItem 1");
        kira.send("itemsList");
        kira.expect("itemsList");
        // Kira's 10 does not pay for item 1, so both her money and her item count stay unchanged.
        assertEquals(10, user("kira").money_game);
        assertEquals(owned, user("kira").inventoryIds.size());
        TestServer.bean(DBManager.class).getItemsList();
        Thread.sleep(300);
        assertEquals(connections, databaseConnections());
    }
}
