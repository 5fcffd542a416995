/*
 * Unit tests of the board-game rules, run without a server. city builds a field with prices 60000,
 * 50000 and 100000 and six level prices. The tests check rent and sell price by level and
 * monopoly, monopoly detection per group, the money flow of buy, upgrade and sell, dice ranges,
 * and release from jail.
 */
package game.monopoly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.monopoly.gamefield.Field;
import game.monopoly.gamefield.FieldPrice;
import game.monopoly.gamefield.Group;
import game.monopoly.operations.FieldOperations;

import org.junit.Test;

public class RulesTest {

    private static Field city(int index) {
        Field field = new Field("city" + index, index, 1);
        field.setPriceData(new FieldPrice(60000, 50000, 100000).addLevelPrice(2000).addLevelPrice(10000)
                .addLevelPrice(30000).addLevelPrice(90000).addLevelPrice(160000).addLevelPrice(250000));
        return field;
    }

    @Test
    public void pricesAndRentFollowLevelAndMonopoly() {
        Field field = city(1);
        // At level 0 the rent is the first level price, 2000. Monopoly doubles it to 4000, and
        // level 1 gives the second level price, 10000, with no doubling.
        assertEquals(2000, field.getStayingPrice());
        // The sell price is half of what was paid for the current step: 60000 / 2 = 30000 at level
        // 0, and 50000 / 2 = 25000 at level 1.
        assertEquals(30000, field.getSellPrice());
        field.isMonopoly = true;
        assertEquals(4000, field.getStayingPrice());
        field.level = 1;
        assertEquals(10000, field.getStayingPrice());
        assertEquals(25000, field.getSellPrice());
        field.level = field.maxLevel;
        assertEquals(100000, field.getUpgradePrice());
    }

    @Test
    public void groupIsMonopolyOnlyWithOneOwner() {
        Field first = city(1), second = city(3);
        Group group = new Group();
        group.add(first);
        group.add(second);
        PlayerData anna = new PlayerData(), boris = new PlayerData();
        anna.addOwnField(first);
        boris.addOwnField(second);
        // checkMonopoly also sets isMonopoly on each field of the group. With two owners both stay
        // false, and once anna owns both fields both become true.
        assertFalse(group.checkMonopoly());
        assertFalse(first.isMonopoly);
        boris.removeOwnField(second);
        anna.addOwnField(second);
        assertTrue(group.checkMonopoly());
        assertTrue(first.isMonopoly && second.isMonopoly);
    }

    @Test
    public void fieldOperationsBuyUpgradeAndSell() {
        FieldOperations operations = new FieldOperations();
        PlayerData anna = new PlayerData();
        Field field = city(1);
        operations.buy(field, anna);
        assertSame(anna, field.owner);
        // PlayerData starts with 2000000. Buying costs 60000 and the first upgrade 50000, 110000
        // in all.
        assertEquals(2000000 - 60000, anna.money);
        operations.upgrade(field, anna);
        assertEquals(1, field.level);
        assertEquals(2000000 - 110000, anna.money);
        field.level = field.maxLevel;
        // At maxLevel the upgrade does nothing, and the money is unchanged.
        operations.upgrade(field, anna);
        assertEquals(2000000 - 110000, anna.money);
        field.level = 1;
        operations.sell(field, anna);
        assertEquals(0, field.level);
        // Selling at level 1 drops a level and refunds 25000, leaving 2000000 - 85000. Selling
        // again at level 0 refunds 30000, clears the owner and empties ownFields.
        assertEquals(2000000 - 85000, anna.money);
        operations.sell(field, anna);
        assertNull(field.owner);
        assertTrue(anna.ownFields.isEmpty());
        assertEquals(2000000 - 55000, anna.money);
    }

    @Test
    public void diceAreTwoFromOneToSixWithDoubles() {
        RollData roll = new RollData();
        boolean doubles = false, others = false;
        // Over 200 rolls, both doubles and non-doubles are all but certain: no double in all of
        // them has a chance of (5/6)^200.
        for (int i = 0; i < 200; i++) {
            roll.roll();
            assertTrue(roll.dice1 >= 1 && roll.dice1 <= 6 && roll.dice2 >= 1 && roll.dice2 <= 6);
            assertEquals(roll.dice1 + roll.dice2, roll.diceTotal);
            doubles |= roll.isDouble;
            others |= !roll.isDouble;
        }
        assertTrue(doubles && others);
    }

    @Test
    public void jailIsLeftByADoubleOrAfterTheThirdTurn() {
        Jail jail = new Jail(null);
        PlayerData prisoner = new PlayerData();
        prisoner.isJail = true;
        RollData roll = new RollData();
        roll.isDouble = false;
        // Each failed check counts a turn in jail, and the third check without a double releases
        // the prisoner.
        assertFalse(jail.checkUnjail(prisoner, roll));
        assertFalse(jail.checkUnjail(prisoner, roll));
        assertEquals(2, prisoner.turnsInJail);
        assertTrue(jail.checkUnjail(prisoner, roll));
        assertFalse(prisoner.isJail);
        prisoner.isJail = true;
        roll.isDouble = true;
        // A double releases the prisoner at once, whatever the turn count.
        assertTrue(jail.checkUnjail(prisoner, roll));
        assertFalse(prisoner.isJail);
    }
}
