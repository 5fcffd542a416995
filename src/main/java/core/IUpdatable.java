/*
 * Implementers are handed a WorldStep holding the time since the last step.
 */
package core;

public interface IUpdatable {

	void update(WorldStep worldStep);

}
