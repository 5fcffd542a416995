package core;

public class WorldStep {
	/**
	 * Milliseconds since the last step.
	 */
	public long dt = 0;
	/**
	 * The step as a part of a second (dt / 1000).
	 */
	public double partOfSecond = 0;
}
