/*
 * Keeps a list of actors and passes each world step to every actor in list order.
 */
package core;

import core.characters.Actor;

import java.util.Vector;

public class SceneController implements IUpdatable {

	public Vector<Actor> displayObjectsList = new Vector<Actor>(); 
			
	public SceneController () {		
		
	}
	
	public void addActor(Actor actor){
		displayObjectsList.add(actor);
	}
	
	public void removeActor(Actor actor){
		displayObjectsList.remove(actor);
	}
	
	public void update(WorldStep worldStep){
		// The size is read again on each pass, so an actor added during an update is also updated
		// in this step.
		for(int i = 0; i < displayObjectsList.size(); i++){
			Actor actor = displayObjectsList.get(i);
			actor.update(worldStep);
		}
	}
	
}
