/*
 * Ends the current turn and picks who acts next: a player with negative money goes through the
 * leave command, then the turn passes on, stays after a double, or starts with the first listed
 * player. While the turn queue still holds anyone, a roll is dispatched, so turns chain through
 * events.
 */
package game.monopoly.gameEvents;

import game.commands.CommandsManager;
import game.commands.LeaveCommand;
import game.monopoly.GameData;
import game.monopoly.PlayerData;

import org.apache.log4j.Logger;

public class NextPlayerEvent extends GameEvent {
    private static Logger log = Logger.getLogger(NextPlayerEvent.class.getName());

    GameData gameData;

    public NextPlayerEvent() {
        type = EVENTS.NEXT_PLAYER;
    }

    @Override
    public void handle() {
        super.handle();

        gameData = game.gameData;

        endTurnPart();
        nextPlayerPart();

        // An empty queue means the last player has left, so no roll follows and the event chain
        // stops.
        if (gameData.turnQueue.size() > 0) dispatch(EVENTS.ROLL);
    }

    private void endTurnPart() {
        if (gameData.currentPlayer != null) {
            // Only money below zero counts as a loss; zero still plays on.
            if (gameData.currentPlayer.money < 0) {//player lose
                LeaveCommand leaveCommand = (LeaveCommand) CommandsManager.getInstance().getCommand(LeaveCommand.class);
                leaveCommand.execute(game, gameData.currentPlayer, false, false);
            }
        }
    }

    private void nextPlayerPart() {
        log.debug("NextPlayerEvent");
        // Only when nobody holds the turn yet does the first entry of the players list take it.
        if (gameData.currentPlayer == null) {
            gameData.currentPlayer = gameData.currentPlayersList.get(0);
            log.debug("new player " + gameData.currentPlayer);
        } else if (gameData.currentPlayer.lastTurnDouble) {
            log.debug("last turn double");
            gameData.currentPlayer.lastTurnDouble = false;
        } else {
            gameData.currentPlayer.lastTurnDouble = false;
            // Counted for whoever ends a turn, jailed or not; RollEvent frees a jailed player once
            // this reaches three.
            gameData.currentPlayer.turnsInJail++;
            gameData.currentPlayer.turnsInRow = 0;
            // The successor is taken while the current player is still in the queue, before any
            // removal below.
            PlayerData newPlayer = gameData.turnQueue.nextOf(gameData.currentPlayer);
            log.debug("old player " + gameData.currentPlayer + " new player " + newPlayer);
            // When nextOf finds no successor, play wraps to the queue's first entry.
            if (newPlayer == null) newPlayer = gameData.turnQueue.getFirst();
            if (gameData.currentPlayer.leave) {
                game.gameData.turnQueue.remove(gameData.currentPlayer);
                // Returning here leaves currentPlayer on the removed player; handle then sees the
                // empty queue and dispatches no roll.
                if (gameData.turnQueue.size() == 0) return;//last player left. Game should end
            }
            gameData.currentPlayer = newPlayer;
        }
    }
}
