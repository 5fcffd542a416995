package game.monopoly;

public class RollData {
    public int dice1 = 0;
    public int dice2 = 0;
    public int diceTotal = 0;
    public Boolean isDouble = false;

    public void roll() {
        dice1 = 1;
        dice2 = 0;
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
