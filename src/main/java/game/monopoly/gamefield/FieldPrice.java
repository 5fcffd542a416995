/*
 * Price table for one field: buy, upgrade and holding prices plus rent per level, where the nth
 * addLevelPrice call sets the rent for level n-1 and returns this for chaining.
 */
package game.monopoly.gamefield;

import java.util.ArrayList;

public class FieldPrice {
    public int buyPrice;
    public int holdingPrice;
    public int upgradePrice;
    public ArrayList<Integer> levelStandInPrices = new ArrayList<>();

    public FieldPrice(int buyPrice, int upgradePrice, int holdingPrice) {
        this.buyPrice = buyPrice;
        this.holdingPrice = holdingPrice;
        this.upgradePrice = upgradePrice;
    }

    public FieldPrice addLevelPrice(int price) {
        levelStandInPrices.add(price);
        return this;
    }

}
