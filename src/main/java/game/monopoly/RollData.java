/*
 * Holds one two-dice roll: roll() draws each die from BonusFieldOperation.randInt(1, 6), then
 * stores their sum and whether both dice match, overwriting the previous roll's values.
 */
package game.monopoly;

import game.monopoly.operations.BonusFieldOperation;

public class RollData {
    public int dice1 = 0;
    public int dice2 = 0;
    public int diceTotal = 0;
    public Boolean isDouble = false;

    public void roll() {
        dice1 = BonusFieldOperation.randInt(1, 6);
        dice2 = BonusFieldOperation.randInt(1, 6);
        diceTotal = dice1 + dice2;
        isDouble = dice1 == dice2;
    }

    @Override
    public String toString() {
        return "RollData{" +
                "diceTotal=" + diceTotal +
                ", isDouble=" + isDouble +
                '}';
    }
}
