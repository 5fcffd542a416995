/*
 * Removes a player from a running game by freeing their owned fields and dropping them from the
 * game's player lists. It then broadcasts their id to the game and can move them to session 1.
 * Unless told otherwise, it also advances or adjusts the turn order.
 */
package game.commands;

import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.monopoly.Game;
import game.monopoly.PlayerData;
import game.monopoly.gameEvents.EVENTS;
import game.monopoly.gamefield.Field;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class LeaveCommand extends BaseCommand {
    private static Logger log = Logger.getLogger(LeaveCommand.class.getName());
    private BytePacket leaveGamePacket;
    private SessionManager sessionManager;

    /**
     * Defaults proceedTurn to true; both flags are Boolean objects, so passing null throws when
     * they are unboxed in the if tests.
     */
    public void execute(Game game, PlayerData playerData, Boolean isRemoveFromSession) {
        execute(game, playerData, isRemoveFromSession, true);
    }

    public void execute(Game game, PlayerData playerData, Boolean isRemoveFromSession, Boolean proceedTurn) {
        log.debug("player leave " + playerData);
        for (Field field : playerData.ownFields) {
            field.clear();
        }
        // Checked before any removal, so the turn decision below still knows whether the leaver
        // was the one acting.
        boolean isThatPlayerTurn = game.gameData.currentPlayer == playerData;
        game.gameData.currentPlayersList.remove(playerData);
        game.removePlayer(playerData.userData);
        playerData.lastTurnDouble = false;
        playerData.leave = true;

        leaveGamePacket.input = new ArrayList<>();
        leaveGamePacket.input.add(playerData.userData.id);
        game.broadcastForAll(leaveGamePacket);

        if (isRemoveFromSession) {
            sessionManager.transfer(playerData.userData, game, sessionManager.getSession(1));
        }
        // When it was the leaver's turn, the NEXT_PLAYER event moves play on; otherwise they are
        // only taken out of turnQueue. With proceedTurn false, neither step happens.
        if (proceedTurn) {
            if (isThatPlayerTurn) {
                game.dispatcher.dispatch(EVENTS.NEXT_PLAYER);
            } else {
                game.gameData.turnQueue.remove(playerData);
            }
        }
    }

    //**************** SETTERS ************************************************//
    public void setLeaveGamePacket(BytePacket leaveGamePacket) {
        this.leaveGamePacket = leaveGamePacket;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
