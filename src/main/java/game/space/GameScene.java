/*
 * Creates player ships, registers each one with the scene controller and records it by integer id
 * so it can be looked up later. The connection-based spawn only pulls the id from the player's
 * user data.
 */
package game.space;

import core.Scene;
import core.WorldStep;
import core.characters.Actor;
import core.characters.controller.FlightVehicleMoveController;
import core.characters.controller.FlightVehicleRotationController;
import core.characters.view.VehicleViewController;
import core.net.PlayerConnection;

import java.util.HashMap;

public class GameScene extends Scene {
	private HashMap <Integer, Actor> shipsMap = new HashMap<Integer, Actor>();

	/**
	 * Both controllers share one view controller with the actor. A repeated id replaces the map
	 * entry, so getShip then returns only the newest actor.
	 */
	public Actor spawnShip(int id) {
		VehicleViewController viewController = new VehicleViewController();		
		Actor actor = new Actor(viewController);
		FlightVehicleRotationController rotationController = new FlightVehicleRotationController(viewController);
		FlightVehicleMoveController moveController = new FlightVehicleMoveController(viewController);
		actor.addController(rotationController);
		actor.addController(moveController);
		shipsMap.put(id, actor);
		super.sceneController.addActor(actor);	
		return actor;
	}
	
	/**
	 * Returns null for an id that was never spawned.
	 */
	public Actor getShip(int id) {
		return shipsMap.get(id);
	}
	
	@Override
	public void update(WorldStep worldStep) {
		super.update(worldStep);
	}

	public Actor spawnShip(PlayerConnection player) {
		return this.spawnShip(player.userData.id);
	}
	
	
}
