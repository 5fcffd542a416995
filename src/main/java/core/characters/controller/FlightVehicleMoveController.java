/*
 * Moves a vehicle forward each world step. update raises the shared engineData speed while the
 * engine is on and lowers it while it is off, then pushes the display container forward by speed
 * times the step's fraction of a second. launch and stop only flip the engine flag, so the change
 * shows up gradually over later updates.
 */
package core.characters.controller;

import core.WorldStep;
import core.characters.IActorController;
import core.characters.data.EngineData;
import core.characters.view.VehicleViewController;
import core.geom.Vector3D;

import entities.Object3D;

/**
 * Computes and changes object position in accordance to
 * object's properties and forces which works on it. 
 *
 */
public class FlightVehicleMoveController implements IActorController {

	private VehicleViewController viewController;	
	private double partOfIteration;
	public Vector3D position = new Vector3D();
	public EngineData engineData = new EngineData();
	
	public static final String IDENT = "FlightVehicleController";
	
	public FlightVehicleMoveController (VehicleViewController viewController){
		this.viewController = viewController;
	}
	
	
	@Override
	public String getIdent() {
		return IDENT;
	}

	public void launch(){
		engineData.isEngineOn = true;
	}
	
	public void stop(){
		engineData.isEngineOn = false;
	}
	
	public void update(WorldStep worldStep){
		// Stored for the helpers below, which all scale by it.
		partOfIteration = worldStep.partOfSecond;		
		if(engineData.isEngineOn == true){
			speedUp();
		}
		else{
			speedDown();
		}
		// Runs after the speed change, so this step already moves at the new speed.
		calculatePosition();
	}
	
	
	private void calculatePosition(){
		Object3D displayObject = viewController.getDisplayContainer();
		displayObject.moveForward(engineData.currentSpeed*partOfIteration);
	}

	private void speedDown(){
		// E.g. a speedDownModificator of 10 and a step of 0.1 s lower the speed by 1, and it never
		// drops below 0.
		double speedDownRate = engineData.speedDownModificator*partOfIteration;
		engineData.currentSpeed = engineData.currentSpeed - speedDownRate;
		if(engineData.currentSpeed < 0){
			engineData.currentSpeed = 0;
		}
		
	}
	
	private void speedUp(){
		// The speed rises the same way but is capped at maxSpeed.
		double speedUpRate = engineData.speedUpModificator*partOfIteration;
		engineData.currentSpeed = engineData.currentSpeed + speedUpRate;
		if(engineData.currentSpeed > engineData.maxSpeed){
			engineData.currentSpeed = engineData.maxSpeed;
		}
	}

}
