/*
 * Holds the single shared registry of command objects, which BaseCommand's constructor fills, and
 * looks a command up by its runtime class.
 */
package game.commands;

import java.util.ArrayList;

public class CommandsManager {

    private static CommandsManager ourInstance = new CommandsManager();
    public static CommandsManager getInstance() {
        return ourInstance;
    }
    private ArrayList<Object> commandsList = new ArrayList<>();
    private CommandsManager(){
    }

    /**
     * Returns the first registered object whose class equals the argument exactly, so subclasses
     * do not match; null comes back when nothing matches.
     */
    public Object getCommand(Class commandClass){
        for (Object o : commandsList) {
            if (o.getClass() == commandClass){
                return o;
            }
        }
        return null;
    }

    public void addCommand(BaseCommand command){
        commandsList.add(command);
    }

    public void setCommandsList(ArrayList<Object> commandsList) {
        this.commandsList = commandsList;
    }
}
