/*
 * Holds mutable engine state in public fields; rotationSpeed starts at Java's default zero.
 */
package core.characters.data;

	public class EngineData
	{
		public boolean isEngineOn = false;
		public double maxSpeed = 350.0;
		public double currentSpeed = 0.0;
		public double speedUpModificator = 125.0;
		public double speedDownModificator = 100.0;
		public double rotationSpeed;
	}
