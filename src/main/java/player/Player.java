package player;

import core.geom.Point;
import core.geom.Vector3D;

import game.ShipData;
import game.data.ShopItem;

import java.util.ArrayList;

public class Player {
	public ShipData shipData;
	public String name;
	/**
	 * Boxed, so it starts null rather than false, and unboxing it before it is set throws
	 * NullPointerException.
	 */
	public Boolean engineStatus;
	public Vector3D rotationNormal;
	public Point rotationRate;

	/**
	 * The speed of the spacecraft.
	 */
	public double currentSpeed;
	/**
	 * The current rotation of the spacecraft.
	 */
	public Vector3D currentRotation;
	/**
	 * The current vector position of the spacecraft.
	 */
	public Vector3D currentPosition;
	/**
	 * The maximal rotation accelerations.
	 */
	public Point rotationRateMax;

	public double deathTime;
	/**
	 * How long the spaceship takes to respawn.
	 */
	public int respawnTime;
	public int currentHp;

	public int maxHp;
	public int teamId;

	public ArrayList<ShopItem> inventory;

	{
		// These defaults are set before any constructor body runs, so constructors can override
		// them.
		currentPosition = new Vector3D(1000, 0, 1000);
		respawnTime = 3000;
		currentHp = 1000;
		maxHp = 1000;
		teamId = -1;
		inventory = new ArrayList<ShopItem>();
	}

}
