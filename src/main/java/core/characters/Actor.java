/*
 * Holds controllers keyed by their ident and passes each world step to every one of them. The
 * constructor keeps the view controller in a field and also registers it like any other
 * controller.
 */
package core.characters;

import core.WorldStep;
import core.characters.view.ViewController;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class Actor {
	
	private static Logger log = Logger.getLogger(Actor.class.getName());
	
	public int id;
	
	private HashMap<String, IActorController> controllers = new HashMap<String, IActorController>();
	
	public ViewController viewController;
	
	public Actor (ViewController viewController) {
		this.viewController = viewController;
		addController(viewController);
	}
	
	public IActorController getController(String ident) {
		return controllers.get(ident);
	}
	
	public void addController(IActorController controller){
		// A controller with an ident already present replaces the earlier one, while the
		// viewController field keeps its old reference.
		controllers.put(controller.getIdent(), controller);
	}
	
	public void update(WorldStep worldStep){
		// HashMap iteration order is unspecified, so the controllers are updated in no fixed
		// order.
		for(Map.Entry<String, IActorController> pairs : controllers.entrySet()) {
			IActorController controller = pairs.getValue();
			controller.update(worldStep);
		}
	}
	
}
