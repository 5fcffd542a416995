/*
 * Turns a vehicle each world step toward rotation rates set by rotationNormal. The x and y of
 * rotationNormal scale the maximum rates into a target, and the current rates approach that target
 * by at most rotationAcceleration per second. The angles for the step are then prepended to the
 * display container's transform. Rates persist in rotationData between calls, so a change in
 * rotationNormal takes effect gradually.
 */
package core.characters.controller;

import core.WorldStep;
import core.characters.IActorController;
import core.characters.data.RotationData;
import core.characters.view.VehicleViewController;
import core.geom.Matrix3D;
import core.geom.Vector3D;

import entities.Object3D;

import org.apache.log4j.Logger;

public class FlightVehicleRotationController implements IActorController {
	private static Logger log = Logger.getLogger(FlightVehicleRotationController.class.getName());
	
	public static final String IDENT = "FlightVehicleRotationController";
	public RotationData rotationData=new RotationData();
	
	/**
	 * Only x and y are read; each acts as a factor on the matching maximum rate, and its sign
	 * gives the direction.
	 */
	public Vector3D rotationNormal = new Vector3D(0.0,0.0,0.0);
	private Vector3D zeroVector = new Vector3D();
	private VehicleViewController viewController;
	
	public FlightVehicleRotationController(VehicleViewController viewController){
		this.viewController = viewController;
	}
	
	@Override
	public String getIdent() {
		return IDENT;
	}

	@Override
	public void update(WorldStep worldStep){

		Object3D displayContainer = viewController.getDisplayContainer();

		double partOfIteration = worldStep.partOfSecond;
		// The largest rate change allowed in this step.
		double currentAcceleration = rotationData.rotationAcceleration*partOfIteration;		
		
		rotationData.currentMaxRotationRateX = rotationNormal.x * rotationData.maxRotationRateX;
		rotationData.currentMaxRotationRateY = rotationNormal.y * rotationData.maxRotationRateY;

		
		double deltaRotationX = Math.abs(rotationData.currentMaxRotationRateX - rotationData.currentRotationRateX);
		//если текущая скорость вращения отличается от требуемой для текущего наклона больше, чем на приращение
		if(deltaRotationX > currentAcceleration){
			//если текущая скорость выше максимальной для текущего наклона			
			if(rotationData.currentRotationRateX > rotationData.currentMaxRotationRateX){
				//уменьшение текущей скорости вращения
				rotationData.currentRotationRateX -= currentAcceleration;
				
			}
			else{
				//увеличение текущей скорости вращения
				rotationData.currentRotationRateX += currentAcceleration;
			}
			
		} 
		else {
			// Within one step of the target the rate snaps to it, so it never overshoots; e.g. a
			// step of 9, a target of 30 and a current rate of 25 give 30 directly.
			rotationData.currentRotationRateX = rotationData.currentMaxRotationRateX;
		}
		
		double deltaRotationY = Math.abs(rotationData.currentMaxRotationRateY - rotationData.currentRotationRateY);
		if(deltaRotationY > currentAcceleration){			
			if(rotationData.currentRotationRateY > rotationData.currentMaxRotationRateY){
				rotationData.currentRotationRateY -= currentAcceleration;
			}
			else{
				rotationData.currentRotationRateY += currentAcceleration;
			}
		}
		else{
			rotationData.currentRotationRateY = rotationData.currentMaxRotationRateY;
		}
		Matrix3D transform = displayContainer.getTransform();
		// Rates times the step length give this step's angles; X is prepended before Y, and
		// swapping the two changes the result because rotations do not commute.
		transform.prependRotation(rotationData.currentRotationRateX*partOfIteration, Vector3D.X_AXIS);
		transform.prependRotation(rotationData.currentRotationRateY*partOfIteration, Vector3D.Y_AXIS);
		// Setting the transform back is what applies the rotation to the container.
		displayContainer.setTransform(transform);
	}
}
