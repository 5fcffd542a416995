/*
 * Mutable holder for one movement's speed, timing and endpoints; the points start null.
 */
package player;

import core.geom.Point;

public class MoveData {
	public double speed;
	public long startTime;
	public double travelTime;
	public Point startPoint;
	public Point endPoint;

	public MoveData() {
		speed = 300d;
		startTime = 0;
		travelTime = 0d;
	}
}
