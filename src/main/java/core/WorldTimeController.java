/*
 * Each updateTime call stores in worldStep the milliseconds since the previous call, or since
 * construction for the first call.
 */
package core;

public class WorldTimeController {
	/**
	 * World time in milliseconds.
	 */
	public long currentTime = System.currentTimeMillis();
	public WorldStep worldStep = new WorldStep();

	public void updateTime() {
		long now = System.currentTimeMillis();
		worldStep.dt = now - currentTime;
		worldStep.partOfSecond = worldStep.dt / 1000.0;
		currentTime = now;
	}
}
