/*
 * Holds one user's account fields, both money balances, level progress and owned items, with a
 * one-line text form.
 */
package game.data;

import java.util.ArrayList;

public class User {

    public int id;

    public String nickName;

    public String email;

    public String password;

    public int money_game;

    public int money_real;

    public int level;

    public int exptolevel;

    public boolean isAdmin;

    public ArrayList<ShopItem> inventory = new ArrayList<ShopItem>();

    /**
     * Kept apart from inventory and, unlike it, starts as null until something assigns it.
     */
    public ArrayList<Integer> inventoryIds;

    @Override
    public String toString() {
        // The text includes the password and each inventory item's own text form, but leaves out
        // inventoryIds.
        return "User{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", money_game=" + money_game +
                ", money_real=" + money_real +
                ", level=" + level +
                ", exptolevel=" + exptolevel +
                ", isAdmin=" + isAdmin +
                ", inventory=" + inventory +
                '}';
    }
}
