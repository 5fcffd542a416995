/*
 * Mutable per-player state for one game: seat, board position, money, capital, jail and turn
 * counters, connection and owned fields. addOwnField and removeOwnField keep ownFields and each
 * Field's owner in step.
 */
package game.monopoly;

import core.net.PlayerConnection;

import game.monopoly.gamefield.Field;
import game.monopoly.gamefield.Group;

import java.util.ArrayList;

public class PlayerData
{

    public ArrayList<Field> ownFields = new ArrayList<Field>();

    /*
     * Order of player on table.
     * */
    public int sittingPlace;

    /*
     * current field
     * 0..39
     * */
    public int currentField = 0;

    public int nextField = 0;

    /*
     * current amount of money.
     * */
    public int money = 2000000;

    /*
     * Cost of all player fields + money on account.
     * */
    public int capital = 0;

    /*
     * count of turns in row.
     * */
    public int turnsInRow = 0;

    /**
     * Boxed Boolean; Jail compares it with == true/false, which unboxes it.
     */
    public Boolean isJail = false;

    public int turnsInJail = 0;

    /*
     * Reference to player connection.
     * */
    public PlayerConnection userData;

    public Boolean lastTurnDouble = false;

    public Boolean leave = false;

    /**
     * Compares by reference, not equals, and removes only the first match after clearing its
     * owner. A field not in the list is left alone, owner included.
     */
    public void removeOwnField(Field field)
    {
        for(int i = 0; i < ownFields.size(); i++)
        {
            Field item = ownFields.get(i);
            if(item == field)
            {
                item.owner = null;
                ownFields.remove(item);
                break;
            }
        }
    }

    /**
     * Does not check for duplicates or remove the field from a previous owner's list.
     */
    public void addOwnField(Field field)
    {
        ownFields.add(field);
        field.owner = this;
    }

    private void addMonopoly(Group group)
    {

    }

    private void removeMonopoly(Group group)
    {

    }

    @Override
    public String toString()
    {
        return "PlayerData{" +
                "money=" + money +
                ", currentField=" + currentField +
                ", userData=" + userData +
                '}';
    }
}
