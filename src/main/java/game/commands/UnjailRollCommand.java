/*
 * Broadcasts to a game the current player's id and the two dice of the latest roll, as held in the
 * game's roll data.
 */
package game.commands;

import core.net.packets.BytePacket;

import game.monopoly.Game;

import java.util.ArrayList;

public class UnjailRollCommand extends BaseCommand {
    private BytePacket unjailRollPacket;

    public void execute(Game game) {
        // The payload order is player id, first die, second die; the dice are read at call time,
        // so the roll must already be stored.
        unjailRollPacket.input = new ArrayList<>();
        unjailRollPacket.input.add(game.gameData.currentPlayer.userData.id);
        unjailRollPacket.input.add(game.gameData.rollData.dice1);
        unjailRollPacket.input.add(game.gameData.rollData.dice2);
        game.broadcastForAll(unjailRollPacket);
    }

    //**************** SETTERS ************************************************//

    public void setUnjailRollPacket(BytePacket unjailRollPacket) {
        this.unjailRollPacket = unjailRollPacket;
    }
}
