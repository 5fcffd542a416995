/*
 * End-to-end tests of the board game: clients log in to a TestServer and exchange text messages,
 * and the tests check both the broadcasts and the game state behind them. State is read and
 * changed only while holding the object TestServer.sessions() returns, which the server also holds
 * while handling a packet, so a test never sees a half-applied move. Most tests start a
 * three-player match and fix the dice, which makes turns and positions predictable.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.monopoly.Game;
import game.monopoly.PlayerData;
import game.monopoly.RollData;
import game.monopoly.gamefield.Field;

import org.junit.After;
import org.junit.Test;

import stubs.GameClient;

public class BoardGameTest {
    private GameClient[] players;
    private Game game;
    private Object lock;

    @After
    public void closeClients() throws Exception {
        TestServer.closeAll();
    }

    /** anna (1), boris (2) and clara (3) fill match 0 in that order; anna has made the first move */
    private void startGame() throws Exception {
        players = new GameClient[]{TestServer.login("anna"), TestServer.login("boris"), TestServer.login("clara")};
        for (int i = 0; i < 3; i++) {
            // Each player asks for match 0 and is answered with its player id, 1 to 3 in login
            // order.
            players[i].send("gameJoin 0 " + i);
            players[i].expect("gameJoin " + (i + 1));
        }
        for (GameClient player : players) {
            // The third join fills the match, so all three receive gameStart and anna's first
            // turn.
            assertEquals("gameStart 0", player.expect("gameStart"));
            assertNotNull(player.expect("doTurn 1 "));
        }
        game = TestServer.boardGame(1);
        lock = TestServer.sessions();
    }

    /** the player's data, once the packet being handled is done with */
    private PlayerData player(int id) {
        synchronized (lock) {
            return game.gameData.getPlayer(id);
        }
    }

    private Field field(int index) {
        synchronized (lock) {
            return game.gameField.getFieldData(index);
        }
    }

    private void dice(int first, int second) {
        synchronized (lock) {
            // Replaces the game's roll with fixed dice so turn messages are predictable; equal
            // dice count as a double.
            game.gameData.rollData = new RollData() {
                @Override
                public void roll() {
                    dice1 = first;
                    dice2 = second;
                    diceTotal = first + second;
                    isDouble = first == second;
                }
            };
        }
    }

    @Test
    public void fullMatchStartsABoardGame() throws Exception {
        GameClient dmitri = TestServer.login("dmitri");
        dmitri.send("gameJoin 2 0");
        // Match 2 starts with dmitri alone.
        assertEquals("gameStart 2", dmitri.expect("gameStart"));
        // doTurn carries the player id, both dice and the field reached; from the start field,
        // that field equals the dice total.
        String[] turn = dmitri.expect("doTurn").split(" ");
        int first = Integer.parseInt(turn[2]), second = Integer.parseInt(turn[3]);
        assertTrue(first >= 1 && first <= 6 && second >= 1 && second <= 6);
        assertEquals(first + second, Integer.parseInt(turn[4]));
        // Dmitri, player 4, is no longer in session 1.
        assertNull(TestServer.sessions().getSession(1).get(4));
        Game solo = TestServer.boardGame(4);
        dmitri.send("leaveGame");
        dmitri.expect("leaveGame 4");

        startGame();
        // Once dmitri has left, the session of his solo game is gone.
        assertNull(TestServer.sessions().getSession(solo.gameId));
        assertEquals(3, game.gameData.currentPlayersList.size());
        assertSame(player(1), game.gameData.currentPlayer);
    }

    @Test
    public void fieldActionPaysRentAndFollowsTheCompass() throws Exception {
        startGame();
        synchronized (lock) {
            player(2).addOwnField(field(1));
            player(1).currentField = 1;
            player(1).money = 1000000;
            player(2).money = 1000000;
        }
        players[0].send("animationEnd");
        // Anna lands on boris's field 1 and pays 2000 in rent: 1000000 becomes 998000, and boris
        // goes to 1002000.
        assertEquals("playerStatus 1 998000", players[2].expect("playerStatus"));
        assertEquals(1002000, player(2).money);

        synchronized (lock) {
            player(1).currentField = 4;
        }
        players[0].send("animationEnd");
        // Field 4 moves anna by a compass; landing on 30 passes the turn to boris, and any other
        // field sends out anna's status.
        int newField = Integer.parseInt(players[2].expect("compass 1 ").split(" ")[2]);
        assertNotNull(players[2].expect(newField == 30 ? "doTurn 2 " : "playerStatus 1 "));
    }

    @Test
    public void fieldsAreBoughtUpgradedAndSold() throws Exception {
        startGame();
        PlayerData anna = player(1);
        synchronized (lock) {
            anna.currentField = 1;
            anna.money = 1000000;
        }
        players[0].send("buyField");
        // Field 1 costs 60000, taking anna from 1000000 to 940000.
        assertEquals("buyField 1", players[1].expect("buyField"));
        assertSame(anna, field(1).owner);
        assertEquals(940000, player(1).money);
        assertFalse(field(1).isMonopoly);

        synchronized (lock) {
            anna.currentField = 3;
        }
        players[0].send("buyField");
        players[1].expect("buyField");
        // Owning both fields 1 and 3 makes a monopoly, which raises field 1's rent to 4000.
        assertTrue(field(1).isMonopoly);
        assertEquals(4000, field(1).getStayingPrice());

        players[1].send("upgradeField 1");
        players[0].send("upgradeField 1");
        // Only the owner's request is broadcast: field 1 reaches level 1, and after buying field 3
        // and the upgrade anna has 830000.
        assertEquals("upgradeField 1 1", players[1].expect("upgradeField"));
        assertEquals(1, field(1).level);
        assertEquals(830000, player(1).money);

        // Selling field 3 breaks the monopoly and returns 30000 (830000 to 860000); selling the
        // upgraded field 1 then returns 25000 more.
        players[0].send("sellField 3");
        assertEquals("sellField 1 3", players[2].expect("sellField"));
        assertNull(field(3).owner);
        assertFalse(field(1).isMonopoly);
        assertEquals(860000, player(1).money);

        players[0].send("sellField 1");
        assertEquals("sellField 1 1", players[2].expect("sellField"));
        assertEquals(885000, player(1).money);
    }

    @Test
    public void endTurnPassesInOrderAndBackToTheFirst() throws Exception {
        startGame();
        synchronized (lock) {
            // Clears anna's double so that her endTurn passes the turn on.
            player(1).lastTurnDouble = false;
        }
        dice(2, 3);
        players[0].send("endTurn");
        // Each player moves from field 0 to field 5; after clara the turn comes back to anna.
        assertEquals("doTurn 2 2 3 5", players[0].expect("doTurn"));
        players[1].send("endTurn");
        assertEquals("doTurn 3 2 3 5", players[0].expect("doTurn"));
        players[2].send("endTurn");
        assertNotNull(players[0].expect("doTurn 1 2 3 "));
        players[1].send("endTurn");
        // Boris is not the current player, so his endTurn brings no doTurn within 500 ms.
        assertNull(players[0].expect("doTurn", 500));
    }

    @Test
    public void doublesThreeDoublesBankruptcyAndCircleMoney() throws Exception {
        startGame();
        synchronized (lock) {
            player(1).lastTurnDouble = false;
        }
        dice(4, 4);
        players[0].send("endTurn");
        // Each double keeps the turn: boris moves from 0 to 8 and then to 16, and his third double
        // sends him to jail on field 30 while the turn goes to clara at 8.
        assertEquals("doTurn 2 4 4 8", players[0].expect("doTurn"));
        players[1].send("endTurn");
        assertEquals("doTurn 2 4 4 16", players[0].expect("doTurn"));
        players[1].send("endTurn");
        assertEquals("doTurn 3 4 4 8", players[0].expect("doTurn"));
        assertTrue(player(2).isJail);
        assertEquals(30, player(2).currentField);

        PlayerData anna = player(1);
        synchronized (lock) {
            player(3).lastTurnDouble = false;
            // Clara's money is negative, so her endTurn removes her from the game and the queue
            // drops to two.
            player(3).money = -1;
            anna.currentField = 38;
            anna.money = 1000000;
        }
        dice(1, 2);
        players[2].send("endTurn");
        assertEquals("leaveGame 3", players[0].expect("leaveGame"));
        // Anna moves 3 from field 38, past 39, to field 1, and passing the start adds 200000.
        assertEquals("doTurn 1 1 2 1", players[0].expect("doTurn"));
        assertEquals(1200000, player(1).money);
        assertEquals(2, game.gameData.turnQueue.size());
    }

    @Test
    public void exchangeIsOfferedAcceptedAndCancelled() throws Exception {
        startGame();
        synchronized (lock) {
            player(1).addOwnField(field(1));
            player(2).addOwnField(field(3));
            player(1).money = 1000000;
            player(2).money = 1000000;
        }
        // The offer names boris, two amounts and two field lists; boris receives it with anna's id
        // in place of his own.
        players[0].send("exchange 2 1000 5000 [3] [1]");
        assertEquals("exchange 1 1000 5000 [3] [1]", players[1].expect("exchange "));
        players[2].send("exchangeAccept");
        // Clara's accept is ignored, and boris's second accept does not apply the exchange again.
        assertNull(players[2].expect("exchangeApply", 500));
        players[1].send("exchangeAccept");
        players[1].send("exchangeAccept");
        assertEquals("exchangeApply 2 1 1000 5000 [3] [1]", players[2].expect("exchangeApply"));
        assertNull(players[2].expect("exchangeApply", 500));
        assertSame(player(2), field(1).owner);
        assertSame(player(1), field(3).owner);
        // On balance anna pays 4000 and boris gains it, while fields 1 and 3 change owners.
        assertEquals(996000, player(1).money);
        assertEquals(1004000, player(2).money);

        // A negative amount and a field anna no longer owns are both refused, so the first offer
        // boris receives is the empty one.
        players[0].send("exchange 2 -9000 0 [] []");
        players[0].send("exchange 2 0 0 [] [1]");
        players[0].send("exchange 2 0 0 [] []");
        assertEquals("exchange 1 0 0 [] []", players[1].expect("exchange "));
        players[1].send("exchangeCancel");
        assertEquals("exchangeCancel", players[0].expect("exchangeCancel"));
    }

    @Test
    public void jailedPlayerIsToldAndLeavesByADoubleOrByPaying() throws Exception {
        startGame();
        PlayerData anna = player(1);
        synchronized (lock) {
            anna.isJail = true;
            anna.currentField = 30;
            anna.turnsInJail = 0;
            anna.lastTurnDouble = true;
            anna.money = 1000000;
        }
        dice(2, 3);
        players[0].send("endTurn");
        // When a jailed player ends a turn without a double, the others are told.
        assertEquals("jailNotify 1", players[1].expect("jailNotify"));

        dice(3, 3);
        players[0].send("unjailDice");
        assertEquals("unjailDice 1 3 3", players[2].expect("unjailDice"));
        assertFalse(player(1).isJail);
        // A 3 + 3 double frees anna and moves her from 30 to 36.
        assertEquals(36, player(1).currentField);

        synchronized (lock) {
            anna.isJail = true;
        }
        players[1].send("payForUnjail");
        players[0].send("payForUnjail");
        // Boris's request is ignored, and anna's costs her 50000.
        assertEquals("payForUnjail 1", players[1].expect("payForUnjail"));
        assertFalse(player(1).isJail);
        assertEquals(950000, player(1).money);

        synchronized (lock) {
            anna.isJail = true;
            anna.currentField = 30;
        }
        players[0].send("unjailPay");
        assertEquals("unjailPay 1", players[1].expect("unjailPay"));
        // Paying from field 30 costs another 50000 and gives anna a turn with the dice still fixed
        // at 3 and 3.
        assertNotNull(players[1].expect("doTurn 1 3 3 "));
        assertEquals(900000, player(1).money);
    }

    @Test
    public void leavingOrDroppingFreesFieldsAndPassesTheTurn() throws Exception {
        startGame();
        synchronized (lock) {
            player(1).addOwnField(field(1));
        }
        players[0].send("leaveGame");
        assertEquals("leaveGame 1", players[1].expect("leaveGame"));
        // When anna leaves, her turn passes to boris, her field is freed and she returns to
        // session 1.
        assertNotNull(players[2].expect("doTurn 2 "));
        assertNull(field(1).owner);
        assertNotNull(TestServer.sessions().getSession(1).get(1));

        players[1].close();
        // Dropping a connection counts as leaving: boris's exit is broadcast and clara gets the
        // turn.
        assertEquals("leaveGame 2", players[2].expect("leaveGame"));
        assertNotNull(players[2].expect("doTurn 3 "));
    }
}
