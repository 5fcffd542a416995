/*
 * An Object3D that serves as an actor controller, with an update that does nothing and a fixed
 * identifier.
 */
package core.characters.view;

import core.WorldStep;
import core.characters.IActorController;

import entities.Object3D;

	public class ViewController extends Object3D implements IActorController 
	{
		protected Object3D _displayContainer;
		
		/**
		 * No constructor here calls this, so getDisplayContainer returns null until it runs.
		 */
		public void createContainer()
		{
			_displayContainer = new Object3D();
		}
		
		public Object3D getDisplayContainer()
		{
			return _displayContainer;
		}
		
		@Override
		public void update(WorldStep worldStep)
		{
			
		}
		
		@Override
		public String getIdent()
		{
			return "ViewController";
		}
	}
