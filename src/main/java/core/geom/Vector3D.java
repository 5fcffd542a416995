/*
 * A mutable 3D vector of doubles with unit axis constants and in-place normalizing.
 */
package core.geom;

public class Vector3D {
	public static final Vector3D X_AXIS = new Vector3D(1, 0, 0);
	public static final Vector3D Y_AXIS = new Vector3D(0, 1, 0);

	public double x;
	public double y;
	public double z;

	public Vector3D() {
	}

	public Vector3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void normalize() {
		double length = Math.sqrt(x * x + y * y + z * z);
		// A zero vector is left as it is rather than divided by zero.
		if (length != 0) {
			x /= length;
			y /= length;
			z /= length;
		}
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
