/*
 * Holds mutable rotation state for the X and Y axes in public fields, all starting at zero except
 * the acceleration and the two maxima.
 */
package core.characters.data;

	public class RotationData
	{
		public double rotationAcceleration = 5.0;
		public double currentRotationRateX = 0.0;
		public double currentMaxRotationRateX = 0.0;
		public double currentRotationRateY = 0.0;
		public double currentMaxRotationRateY = 0.0;
		public double maxRotationRateX = 5.0;
		public double maxRotationRateY = 5.0;
		@Override
		public String toString()
		{
			// Prints only the four current fields, leaving out the acceleration and the maxima.
			return "RotationData{currentRotationRateX="+currentRotationRateX+", currentMaxRotationRateX="+currentMaxRotationRateX+", currentRotationRateY="+currentRotationRateY+", currentMaxRotationRateY="+currentMaxRotationRateY+'}';
		}
	}
