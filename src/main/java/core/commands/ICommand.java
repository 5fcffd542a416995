/*
 * Declares a single action that takes no arguments and returns nothing.
 */
package core.commands;

	public interface ICommand
	{
		void execute();
	}
