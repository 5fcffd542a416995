package player;

import core.geom.Point;
import core.geom.Vector3D;

import game.ShipData;
import game.data.ShopItem;

import java.util.ArrayList;

/**
 * Holds a player's data
 */
public class Player 
{
    public ShipData shipData;
    public String name;
    public Boolean engineStatus;
    public Vector3D currentPosition = new Vector3D(1000,0,1000);
    public double currentSpeed;
    public Vector3D currentRotation;
    public Vector3D rotationNormal;
    public Point rotationRateMax;
    public Point rotationRate;
    public int respawnTime = 3000;
    public int currentHp = 1000;
    public int maxHp = 1000;
    public int teamId = -1;
    public ArrayList<ShopItem> inventory = new ArrayList<>();
    public double deathTime;
}
