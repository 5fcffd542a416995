/*
 * Keeps a sphere as a center and radius next to the min/max box inherited from BoundingVolumeBase,
 * and each setter rewrites both so they stay in step. fromSphere, fromExtremes and transformFrom
 * set the shape, while containsPoint and rayIntersection test against the stored center and radius
 * only. Each setter that writes _min/_max directly also marks the box corner points dirty.
 */
package core.bounds;

import core.geom.Matrix3D;
import core.geom.Matrix3DUtils;
import core.geom.Vector3D;

public class BoundingSphere extends BoundingVolumeBase {

	private double _radius;
	private double _centerX;
	private double _centerY;
	private double _centerZ;

	@Override
	public void nullify() {
		super.nullify();
		_centerZ = 0;
		_centerY = 0;
		_centerX = 0;
		_radius = 0;
	}

	@Override
	public void fromSphere(Vector3D center, double radius) {
		_centerX = center.x;
		_centerY = center.y;
		_centerZ = center.z;
		_radius = radius;
		_max.x = _centerX + radius;
		_max.y = _centerY + radius;
		_max.z = _centerZ + radius;
		_min.x = _centerX - radius;
		_min.y = _centerY - radius;
		_min.z = _centerZ - radius;
		_aabbPointsDirty = true;
	}

	@Override
	public void fromExtremes(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		_centerX = (maxX + minX) *0.5;
		_centerY = (maxY + minY) *0.5;
		_centerZ = (maxZ + minZ) *0.5;

		double d = maxX - minX;
		double y = maxY - minY;
		double z = maxZ - minZ;

		if (y > d)
			d = y;

		if (z > d)
			d = z;

		// The radius is the largest box side times sqrt(0.5): extents 2, 4 and 1 give d = 4 and a
		// radius of about 2.83.
		_radius = d * Math.sqrt(0.5);
		// The box extremes are passed on to the base class as given, not rebuilt from the center
		// and radius.
		super.fromExtremes(minX, minY, minZ, maxX, maxY, maxZ);
	}

	@Override
	public BoundingVolumeBase clone() {
		BoundingSphere clone = new BoundingSphere();
		clone.fromSphere(new Vector3D(_centerX,_centerY,_centerZ), _radius);
		return clone;
	}

	@Override
	public double rayIntersection(Vector3D position, Vector3D direction, Vector3D targetNormal) {

		// A ray starting inside or on the sphere reports distance 0 and leaves targetNormal
		// untouched.
		if (containsPoint(position))
			return 0;

		double px = position.x - _centerX;
		double py = position.y - _centerY;
		double pz = position.z - _centerZ;

		double vx = direction.x;
		double vy = direction.y;
		double vz = direction.z;

		double a = vx * vx + vy * vy + vz * vz;
		double b = 2 * (px * vx + py * vy + pz * vz);
		double c = px * px + py * py + pz * pz - _radius * _radius;

		// Solves |p + t·v|² = r² for t; e.g. a unit sphere at the origin, start (0,0,-5) and
		// direction (0,0,1) give a = 1, b = -10, c = 24, det = 4, entry t = 4 and normal (0,0,-1).
		double det = b * b - 4 * a * c;

		if (det >= 0) {
			double sqrtDet = Math.sqrt(det);
			// Only the smaller root, the entry point, is tried; a negative value means the sphere
			// lies behind the start.
			double rayEntryDistance = (-b - sqrtDet) / (2 * a);

			if (rayEntryDistance >= 0) {
				targetNormal.x = px + rayEntryDistance * vx;
				targetNormal.y = py + rayEntryDistance * vy;
				targetNormal.z = pz + rayEntryDistance * vz;
				targetNormal.normalize();
				
				return rayEntryDistance;
			}
		}

		// -0.1 signals a miss: either no real root or an entry point behind the ray start.
		return -0.1;
	}

	@Override
	public boolean containsPoint(Vector3D position) {
		double px = position.x - _centerX;
		double py = position.y - _centerY;
		double pz = position.z - _centerZ;
		double distance = Math.sqrt(px * px + py * py + pz * pz);
		return distance <= _radius;
	}

	@Override
	public void transformFrom(BoundingVolumeBase bounds, Matrix3D matrix) {
		BoundingSphere sphere = (BoundingSphere) bounds;

		double cx = sphere._centerX;
		double cy = sphere._centerY;
		double cz = sphere._centerZ;

		// The shared static buffer is overwritten by copyRawDataTo, so its values are read into
		// locals at once; indices 0, 4, 8 and 12 form the first row, and 12 to 14 hold the
		// translation.
		double raw[] = Matrix3DUtils.RAW_DATA_CONTAINER;
		
		matrix.copyRawDataTo(raw);
		double m11 = raw[0];
		double m12 = raw[4];
		double m13 = raw[8];
		double m14 = raw[12];
		double m21 = raw[1];
		double m22 = raw[5];
		double m23 = raw[9];
		double m24 = raw[13];
		double m31 = raw[2];
		double m32 = raw[6];
		double m33 = raw[10];
		double m34 = raw[14];

		_centerX = cx * m11 + cy * m12 + cz * m13 + m14;
		_centerY = cx * m21 + cy * m22 + cz * m23 + m24;
		_centerZ = cx * m31 + cy * m32 + cz * m33 + m34;

		// Absolute values make each row sum bound how far that axis can stretch; e.g. a uniform
		// scale of 2 gives rx = ry = rz = 2 and a radius factor of sqrt(12), about 3.46.
		if (m11 < 0)
			m11 = -m11;
		if (m12 < 0)
			m12 = -m12;
		if (m13 < 0)
			m13 = -m13;
		if (m21 < 0)
			m21 = -m21;
		if (m22 < 0)
			m22 = -m22;
		if (m23 < 0)
			m23 = -m23;
		if (m31 < 0)
			m31 = -m31;
		if (m32 < 0)
			m32 = -m32;
		if (m33 < 0)
			m33 = -m33;

		double r = sphere._radius;
		double rx = m11 + m12 + m13;
		double ry = m21 + m22 + m23;
		double rz = m31 + m32 + m33;

		_radius = r * Math.sqrt(rx * rx + ry * ry + rz * rz);

		// The box is rebuilt as the cube around the new sphere, not from the source box.
		_min.x = _centerX - _radius;
		_min.y = _centerY - _radius;
		_min.z = _centerZ - _radius;
		_max.x = _centerX + _radius;
		_max.y = _centerY + _radius;
		_max.z = _centerZ + _radius;
		_aabbPointsDirty = true;
	}

}
