/*
 * Makes every command instance register itself with the shared CommandsManager when it is
 * constructed.
 */
package game.commands;

public class BaseCommand {

    public BaseCommand() {
        CommandsManager.getInstance().addCommand(this);
    }
}
