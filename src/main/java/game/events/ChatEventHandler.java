/*
 * Forwards a chat message to the lobby: the packet output holds the group number, then the text,
 * and the sender's id goes along with them.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.Lobby;

public class ChatEventHandler extends BaseEventHandler {
    private Lobby lobby;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        int group = (Integer) packet.output.get(0);
        String message = (String) packet.output.get(1);
        lobby.sendMessage(message, from.id, group);
    }

    public void setLobby(Lobby lobby) {
        this.lobby = lobby;
    }
}
