package core.geom;

public class Matrix3DUtils {
	/**
	 * A shared container for Matrix3D.copyRawDataTo.
	 */
	public static final double[] RAW_DATA_CONTAINER = new double[16];
}
