/*
 * Passes each world step to the scene controller it owns.
 */
package core;

public class Scene implements IUpdatable{
	public SceneController sceneController = new SceneController();
	
	public void update(WorldStep worldStep){
		sceneController.update(worldStep);
	}
	
}
