/*
 * Tells one player about every match in the controller's match list, sending a separate game-found
 * packet for each. Each packet carries the match id and total match size. An empty match list
 * sends nothing.
 */
package game.commands;

import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.matchMaker.GameMatchController;
import game.matchMaker.Match;

import java.util.ArrayList;

public class GameFoundCommand extends BaseCommand {
    private BytePacket gameFoundPacket;
    private GameMatchController gameMatchController;

    public void execute(PlayerConnection player) {
        for (Match match : gameMatchController.matchesList) {
            sendGameFound(player, match);
        }
    }

    private void sendGameFound(PlayerConnection player, Match match) {
        ArrayList<Object> data = new ArrayList<>();
        // The list is attached before it is filled, so the adds below land in the packet's input.
        gameFoundPacket.input = data;
        data.add(match.matchId);
        data.add(match.matchSizeTotal);
        // The shared packet gets a new input list per match, so each send carries only that
        // match's values.
        player.send(gameFoundPacket);
    }

    //**************** SETTERS ************************************************//
    public void setGameFoundPacket(BytePacket gameFoundPacket) {
        this.gameFoundPacket = gameFoundPacket;
    }

    public void setGameMatchController(GameMatchController gameMatchController) {
        this.gameMatchController = gameMatchController;
    }
}
