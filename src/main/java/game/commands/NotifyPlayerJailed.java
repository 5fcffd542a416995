/*
 * Announces to everyone in the game that the current player has been jailed, sending that player's
 * id. It logs the id at debug level. The current player is treated as the jailed one, so this must
 * run before the turn passes to someone else.
 */
package game.commands;

import core.net.packets.BytePacket;

import game.monopoly.Game;
import game.monopoly.PlayerData;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class NotifyPlayerJailed extends BaseCommand {
    private BytePacket jailNotifyPacket;

    private static Logger log = Logger.getLogger(NotifyPlayerJailed.class.getName());

    public void execute(Game game) {
        PlayerData playerData = game.gameData.currentPlayer;
        jailNotifyPacket.input = new ArrayList<>();
        jailNotifyPacket.input.add(playerData.userData.id);
        log.debug("jail notify " + playerData.userData.id);
        game.broadcastForAll(jailNotifyPacket);
    }

    //**************** SETTERS ************************************************//
    public void setJailNotifyPacket(BytePacket jailNotifyPacket) {
        this.jailNotifyPacket = jailNotifyPacket;
    }
}
