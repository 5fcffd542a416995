/*
 * Holds the board's fields in the order they are added and the groups formed over them. Setup
 * order matters: setSize, then initialize, which makes an empty list with that capacity, then
 * setFieldData for each field, and only then addGroup or addGroupRange, which look fields up by
 * index.
 */
package game.monopoly.gamefield;

import java.util.ArrayList;

public class GameField {

    private ArrayList<Field> fieldsList;
    private ArrayList<Group> groups = new ArrayList<>();
    private int size;

    public void initialize() {
        fieldsList = new ArrayList<>(size);
    }

    public Field getFieldData(int index) {
        return fieldsList.get(index);
    }

    public Field setFieldData(Field fieldData) {
        fieldsList.add(fieldData);
        return fieldData;
    }

    /**
     * Linear scan returning the first group holding the index, or null when the field belongs to
     * none.
     */
    public Group getGroupOf(int index) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isInGroup(index)) {
                return groups.get(i);
            }
        }
        return null;
    }

    public void addGroup(Integer[] indexes, int type) {
        Group group = new Group();
        for (int i = 0; i < indexes.length; i++) {
            // Grouping overwrites each member's type with the given one.
            fieldsList.get(indexes[i]).type = type;
            group.add(fieldsList.get(indexes[i]));
        }
        groups.add(group);
    }

    public void addGroupRange(int from, int size, int color) {
        Group group = new Group();
        for (int i = from; i < from + size; i++) {
            group.add(fieldsList.get(i));
        }
        groups.add(group);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        size = value;
    }
}
