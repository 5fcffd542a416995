/*
 * Plain holder for one shop item's price, effect, type, tier, name and view paths. It has two ways
 * to flatten an item: a readable text form for logs, and an ordered list of field values.
 */
package game.data;

import java.util.ArrayList;

public class ShopItem {

    /** id of the item */
    public int id;

    /** item's price */
    public int price;

    /** item's effect amount */
    public int effectValue;

    /** item's effect dissipation */
    public int effectDissipation;

    /** item's cool down */
    public int coolDown;

    /** item's type */
    public int type;

    /** item's rarity tier */
    public int tier;

    /** item's name */
    public String name;

    /** icon's path */
    public String viewIcon;

    /** model's path */
    public String viewModel;


    @Override
    public String toString() {
        return "ShopItem{" +
                "id=" + id +
                ", price=" + price +
                ", effectValue=" + effectValue +
                ", effectDissipation=" + effectDissipation +
                ", coolDown=" + coolDown +
                ", type=" + type +
                ", tier=" + tier +
                ", name='" + name + '\'' +
                ", viewIcon='" + viewIcon + '\'' +
                ", viewModel='" + viewModel + '\'' +
                '}';
    }

    /**
     * The list order is id, name, icon, model, type, tier, price, cool down, effect value, effect
     * dissipation. This differs from declaration order, and code reading the list by position
     * depends on it. Int fields go in as boxed Integers.
     */
    public ArrayList<Object> toArray() {
        ArrayList<Object> returnArray = new ArrayList<Object>();
        returnArray.add(this.id);
        returnArray.add(this.name);
        returnArray.add(this.viewIcon);
        returnArray.add(this.viewModel);
        returnArray.add(this.type);
        returnArray.add(this.tier);
        returnArray.add(this.price);
        returnArray.add(this.coolDown);
        returnArray.add(this.effectValue);
        returnArray.add(this.effectDissipation);
        return returnArray;
    }
}
