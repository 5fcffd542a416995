/*
 * An updatable actor part that reports a string ident, which Actor uses as its map key.
 */
package core.characters;

import core.IUpdatable;

public interface IActorController extends IUpdatable{

	String getIdent();
	
}
