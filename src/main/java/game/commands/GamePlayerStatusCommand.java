/*
 * Broadcasts the current player's id and money to everyone in the game. A new input list is built
 * on each call, so values from earlier turns never carry over.
 */
package game.commands;

import core.net.packets.BytePacket;

import game.monopoly.Game;

import java.util.ArrayList;

public class GamePlayerStatusCommand extends BaseCommand {
    private BytePacket gamePlayerStatusPacket;

    public void execute(Game game) {

        gamePlayerStatusPacket.input = new ArrayList<>();
        gamePlayerStatusPacket.input.add(game.gameData.currentPlayer.userData.id);
        gamePlayerStatusPacket.input.add(game.gameData.currentPlayer.money);
        game.broadcastForAll(gamePlayerStatusPacket);
    }

    public void setGamePlayerStatusPacket(BytePacket gamePlayerStatusPacket) {
        this.gamePlayerStatusPacket = gamePlayerStatusPacket;
    }
}
