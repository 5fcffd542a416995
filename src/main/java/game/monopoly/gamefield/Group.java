/*
 * Tracks the fields of one group, with add() keeping their indexes in groupData and the Field
 * objects in fields in step. checkMonopoly recomputes each member's isMonopoly flag from
 * ownership.
 */
package game.monopoly.gamefield;

import game.monopoly.PlayerData;

import java.util.ArrayList;

public class Group {

    public ArrayList<Field> getFields() {
        return fields;
    }

    public void setFields(ArrayList<Field> fields) {
        this.fields = fields;
    }

    public ArrayList<Integer> getGroupData() {
        return groupData;
    }

    public void setGroupData(ArrayList<Integer> groupData) {
        this.groupData = groupData;
    }

    private ArrayList<Integer> groupData;
    private ArrayList<Field> fields;

    public Group() {
        groupData = new ArrayList<>();
        fields = new ArrayList<>();
    }

    /**
     * Compares every owner by reference to the first field's owner and writes the same result to
     * all fields; the group needs at least one field, since fields.get(0) throws on an empty list.
     */
    public boolean checkMonopoly() {
        boolean isMonopoly = true;
        PlayerData lastOwner = fields.get(0).owner;
        for (Field field : fields) {
            if (lastOwner != field.owner) {
                isMonopoly = false;
                break;
            }
        }
        for (Field field : fields) {
            field.isMonopoly = isMonopoly;
        }
        return isMonopoly;
    }

    public void add(Field field) {
        groupData.add(field.index);
        fields.add(field);
    }

    /**
     * Searches groupData, so it only sees indexes added through add() or supplied by setGroupData,
     * regardless of the fields list.
     */
    public Boolean isInGroup(int index) {
        for (int i = 0; i < groupData.size(); i++) {
            if (groupData.get(i) == index) {
                return true;
            }
        }
        return false;
    }
}
