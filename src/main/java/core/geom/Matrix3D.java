package core.geom;

/**
 * A 4x4 transform, stored by columns: the x, y and z axes at 0, 4 and 8, the translation at 12, 13, 14.
 */
public class Matrix3D {
	public final double[] rawData = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	/**
	 * Rotates by the given degrees around the axis before this transform (this = this * rotation).
	 */
	public void prependRotation(double degrees, Vector3D axis) {
		Vector3D n = new Vector3D(axis.x, axis.y, axis.z);
		n.normalize();
		double angle = Math.toRadians(degrees);
		double c = Math.cos(angle);
		double s = Math.sin(angle);
		double t = 1 - c;
		// the rotation's columns
		double[] r = {t * n.x * n.x + c, t * n.x * n.y + s * n.z, t * n.x * n.z - s * n.y,
				t * n.x * n.y - s * n.z, t * n.y * n.y + c, t * n.y * n.z + s * n.x,
				t * n.x * n.z + s * n.y, t * n.y * n.z - s * n.x, t * n.z * n.z + c};
		double[] m = rawData.clone();
		for (int column = 0; column < 3; column++) {
			for (int row = 0; row < 3; row++) {
				rawData[column * 4 + row] = m[row] * r[column * 3] + m[4 + row] * r[column * 3 + 1] + m[8 + row] * r[column * 3 + 2];
			}
		}
	}

	public void copyRawDataTo(double[] target) {
		System.arraycopy(rawData, 0, target, 0, 16);
	}
}
