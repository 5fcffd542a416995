/*
 * A mutable 2D point of doubles; toString gives x and y joined by a comma.
 */
package core.geom;

public class Point {
	public double x;
	public double y;

	public Point() {
	}

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return x + "," + y;
	}
}
