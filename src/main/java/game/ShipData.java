/*
 * Holds a ship's socket type codes, device paths and corpus type, with a readable toString.
 */
package game;

import java.util.ArrayList;

public class ShipData {
    /**
     * Both lists start empty rather than null, while corpusType stays null until assigned.
     */
    public ArrayList<Integer> socketsType = new ArrayList<>();
    public ArrayList<String> devicesPath = new ArrayList<>();
    public String corpusType;

    @Override
    public String toString() {
        return "ShipData{" +
                "socketsType=" + socketsType +
                ", devicesPath=" + devicesPath +
                ", corpusType='" + corpusType + '\'' +
                '}';
    }
}
