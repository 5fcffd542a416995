/*
 * On a leave event, finds the sender's game and runs the shared leave command for that player; a
 * sender in no game is ignored.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.commands.CommandsManager;
import game.commands.LeaveCommand;
import game.monopoly.Game;
import game.monopoly.GameFactory;

public class LeaveGameEventListener extends BaseEventHandler {
    private GameFactory gameFactory;


    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        if(game != null){
            // Fetches the shared command instance from the manager by class and casts it.
            LeaveCommand leaveCommand = (LeaveCommand) CommandsManager.getInstance().getCommand(LeaveCommand.class);
            // Passes the game, the player found by the connection's id, and true.
            leaveCommand.execute(game, game.gameData.getPlayer(from.id), true);
        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
