package entities;

import core.geom.Matrix3D;
import core.geom.Vector3D;

/**
 * An object placed in the world by its transform.
 */
public class Object3D {
	private Matrix3D transform = new Matrix3D();

	public Matrix3D getTransform() {
		return transform;
	}

	public void setTransform(Matrix3D transform) {
		this.transform = transform;
	}

	public Vector3D getPosition() {
		double[] raw = transform.rawData;
		return new Vector3D(raw[12], raw[13], raw[14]);
	}

	public void setPosition(Vector3D position) {
		double[] raw = transform.rawData;
		raw[12] = position.x;
		raw[13] = position.y;
		raw[14] = position.z;
	}

	/** rotations in degrees, as the transform decomposes into X, then Y, then Z */
	public double getRotationX() {
		return Math.toDegrees(Math.atan2(transform.rawData[6], transform.rawData[10]));
	}

	public double getRotationY() {
		return Math.toDegrees(Math.asin(-transform.rawData[2]));
	}

	public double getRotationZ() {
		return Math.toDegrees(Math.atan2(transform.rawData[1], transform.rawData[0]));
	}

	/**
	 * Moves along the object's own z axis.
	 */
	public void moveForward(double distance) {
		double[] raw = transform.rawData;
		raw[12] += raw[8] * distance;
		raw[13] += raw[9] * distance;
		raw[14] += raw[10] * distance;
	}
}
