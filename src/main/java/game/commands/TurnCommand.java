/*
 * Broadcasts a turn result to all players in the order [player id, first die, second die, field].
 * The field is read after the roll, so it must already reflect the move.
 */
package game.commands;

import core.net.packets.BytePacket;

import game.monopoly.Game;

import java.util.ArrayList;

public class TurnCommand extends BaseCommand {
    private BytePacket doTurnPacket;

    public void execute(Game game) {
        doTurnPacket.input = new ArrayList<>();
        doTurnPacket.input.add(game.gameData.currentPlayer.userData.id);
        doTurnPacket.input.add(game.gameData.rollData.dice1);
        doTurnPacket.input.add(game.gameData.rollData.dice2);
        doTurnPacket.input.add(game.gameData.currentPlayer.currentField);
        game.broadcastForAll(doTurnPacket);
    }

    //**************** SETTERS ************************************************//
    public void setDoTurnPacket(BytePacket doTurnPacket) {
        this.doTurnPacket = doTurnPacket;
    }
}
