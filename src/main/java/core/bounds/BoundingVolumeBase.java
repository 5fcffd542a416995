/*
 * Holds an axis-aligned box as min and max corners. The box can be set from a flat x,y,z vertex
 * list, from a sphere, or from explicit extremes. Each of these setters marks the cached corner
 * list dirty, and getAabbPoints rebuilds that list only when it is next read. The overlap test
 * compares the two boxes axis by axis. Ray and point tests return -1 and false here, and clone,
 * transformFrom and updateBoundingRenderable throw AbstractMethodError unless a subclass overrides
 * them.
 */
package core.bounds;

import core.geom.Matrix3D;
import core.geom.Vector3D;

import java.util.Vector;

public class BoundingVolumeBase {
	
	//TODO is zero vectors creation really necessary?
	protected Vector3D _min;
	protected Vector3D _max;

	/**
	 * Holds 24 doubles for the eight corners, with x changing fastest, then y, then z; it is valid
	 * only while _aabbPointsDirty is false.
	 */
	protected Vector<Double> _aabbPoints = new Vector<>();
	protected Boolean _aabbPointsDirty = true;

	public Vector3D getMax (){ return _max; }
	public Vector3D getMin (){ return _min; }
	public Vector<Double> getAabbPoints () {
		if (_aabbPointsDirty)
			updateAABBPoints();

		return _aabbPoints;
	}

	public BoundingVolumeBase() {
		_min = new Vector3D();
		_max = new Vector3D();
	}

	public void nullify() {
		_min.z = _min.y = _min.x = 0;
		_max.z = _max.y = _max.x = 0;
		_aabbPointsDirty = true;
	}

	/**
	 * Reads the list as x,y,z triples, so its length must be a multiple of three. An empty list
	 * zeroes the box.
	 */
	public void fromVertices(Vector<Double> vertices) {
		int i = 0;
		int len = vertices.size();

		if (len == 0) {
			nullify();
			return;
		}

		double minX, maxX, minY, maxY, minZ, maxZ;
		double v = vertices.get(i++);
		minX = maxX = v;

		v = vertices.get(i++);
		minY = maxY = v;

		v = vertices.get(i++);
		minZ = maxZ = v;

		while (i < len) {
			v = vertices.get(i++);
			// The else branch loses nothing: min never exceeds max, so a value below min cannot
			// also be above max. For example, x values 2, -1 and 5 give min -1 and max 5.
			if (v < minX)
				minX = v;
			else if (v > maxX)
				maxX = v;
			v = vertices.get(i++);
			if (v < minY)
				minY = v;
			else if (v > maxY)
				maxY = v;
			v = vertices.get(i++);
			if (v < minZ)
				minZ = v;
			else if (v > maxZ)
				maxZ = v;
		}
		fromExtremes(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public void fromSphere(Vector3D center, double radius) {
		// A center of (1,0,0) with radius 2 gives min (-1,-2,-2) and max (3,2,2).
		fromExtremes(center.x - radius, center.y - radius, center.z - radius, center.x + radius, center.y + radius, center.z + radius);
	}

	public void fromExtremes(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		_min.x = minX;
		_min.y = minY;
		_min.z = minZ;
		_max.x = maxX;
		_max.y = maxY;
		_max.z = maxZ;
		_aabbPointsDirty = true;
	}

	public Boolean overlaps(BoundingVolumeBase bounds) {
		Vector3D min = bounds._min;
		Vector3D max = bounds._max;

		// The comparisons are strict, so boxes that only touch count as not overlapping, for
		// example when this max.x is 1 and the other min.x is 1.
		return (_max.x > min.x && _min.x < max.x && _max.y > min.y && _min.y < max.y && _max.z > min.z && _min.z < max.z);
	}

	public BoundingVolumeBase clone() {
		throw new AbstractMethodError();
	}

	public double rayIntersection(Vector3D position, Vector3D direction, Vector3D targetNormal) {
		// This version always reports -1 and never writes targetNormal.
		return -1;
	}

	public boolean containsPoint(Vector3D position) {
		return false;
	}

	protected void updateAABBPoints() {
		Double maxX = _max.x;
		Double maxY = _max.y;
		Double maxZ = _max.z;
		Double minX = _min.x;
		Double minY = _min.y;
		Double minZ = _min.z;
		
		// eight corners, three coordinates each
		_aabbPoints.setSize(24);
		
		_aabbPoints.set(0,minX);		_aabbPoints.set(1,minY);		_aabbPoints.set(2,minZ);
		_aabbPoints.set(3,maxX);		_aabbPoints.set(4,minY);		_aabbPoints.set(5,minZ);
		_aabbPoints.set(6,minX);		_aabbPoints.set(7,maxY);		_aabbPoints.set(8,minZ);
		_aabbPoints.set(9,maxX);		_aabbPoints.set(10,maxY);		_aabbPoints.set(11,minZ);

		_aabbPoints.set(12,minX);		_aabbPoints.set(13,minY);		_aabbPoints.set(14,maxZ);
		_aabbPoints.set(15,maxX);		_aabbPoints.set(16,minY);		_aabbPoints.set(17,maxZ);
		_aabbPoints.set(18,minX);		_aabbPoints.set(19,maxY);		_aabbPoints.set(20,maxZ);
		_aabbPoints.set(21,maxX);		_aabbPoints.set(22,maxY);		_aabbPoints.set(23,maxZ);

		_aabbPointsDirty = false;
	}

	protected void updateBoundingRenderable() {
		throw new AbstractMethodError();
	}

	public void transformFrom(BoundingVolumeBase bounds, Matrix3D matrix) {
		throw new AbstractMethodError();
	}

}
