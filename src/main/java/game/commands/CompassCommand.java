/*
 * Broadcasts to every member of a game the current player's id followed by a new field number,
 * using one injected packet.
 */
package game.commands;

import core.net.packets.BytePacket;

import game.monopoly.Game;

import java.util.ArrayList;

public class CompassCommand extends BaseCommand {
    private BytePacket compassPacket;

    public void execute(Game game, int newField) {
        // Each call swaps in a fresh input list, so earlier payloads are not kept on the packet.
        compassPacket.input = new ArrayList<>();
        compassPacket.input.add(game.gameData.currentPlayer.userData.id);
        compassPacket.input.add(newField);
        game.broadcastForAll(compassPacket);
    }
    //**************** SETTERS ************************************************//

    public void setCompassPacket(BytePacket compassPacket) {
        this.compassPacket = compassPacket;
    }
}
