/*
 * Groups shop items under a numeric id, starting with an empty list.
 */
package game.data;

import java.util.Vector;

public class Catalog{
    public int id;

    public Vector<ShopItem> itemsList;

    public Catalog(int id) {
        this.id = id;
        itemsList = new Vector<ShopItem>();
    }
}
