/*
 * Models one board square: its position, type, owner, upgrade level and monopoly flag, with prices
 * read from an attached FieldPrice. The price getters derive sell, upgrade and rent amounts from
 * the current level, so setPriceData must be called before any of them.
 */
package game.monopoly.gamefield;

import game.monopoly.PlayerData;

public class Field {

    public int index;
    public String name;
    /***see type in FieldsTypes***/
    public int type = -1;
    public int level = 0;
    public int maxLevel = 5;
    public boolean isMonopoly = false;
    public PlayerData owner = null;
    public Group group;

    public FieldPrice getPriceData() {
        return priceData;
    }

    public void setPriceData(FieldPrice priceData) {
        this.priceData = priceData;
    }

    private FieldPrice priceData;

    public Field(String name, int index, int type) {
        this.type = type;
        this.index = index;
        this.name = name;
    }

    public Field(String name, int index) {
        this.index = index;
        this.name = name;
    }

    public void clear() {
        owner = null;
        level = 0;
        isMonopoly = false;
    }

    /**
     * Integer halving of the upgrade price once upgraded, else of the buy price; a buy price of 75
     * at level 0 sells for 37.
     */
    public int getSellPrice() {
        if (level != 0) {
            return getUpgradePrice() / 2;
        }
        return getBuyPrice() / 2;
    }

    public int getUpgradePrice() {
        // At maxLevel the holding price replaces the upgrade price.
        if (level == maxLevel) {
            return priceData.holdingPrice;
        }
        return priceData.upgradePrice;
    }

    public int getBuyPrice() {
        return priceData.buyPrice;
    }

    public int getStayingPrice() {
        // levelStandInPrices is indexed by level, so it needs an entry for each level the field
        // can reach; a monopoly doubles only the level-0 rent, so 50 becomes 100.
        int price = priceData.levelStandInPrices.get(level);
        if (level == 0 && isMonopoly) price *= 2;
        return price;
    }

    @Override
    public String toString() {
        return "Field{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", owner=" + owner +
                ", type=" + type +
                '}';
    }
}
