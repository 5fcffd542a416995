/*
 * Extends the view controller with a separate content container, built together with the display
 * container when the object is constructed.
 */
package core.characters.view;

import entities.Object3D;

	public class VehicleViewController extends ViewController
	{
		private Object3D _contentContainer;
		
		public VehicleViewController()
		{
			super();
			createContainer();
		}
		
		@Override
		public void createContainer()
		{
			// Without this call, the inherited display container would stay null.
			super.createContainer();
			_contentContainer = new Object3D();
		}
		
		public Object3D getContentContainer()
		{
			return _contentContainer;
		}
	}
