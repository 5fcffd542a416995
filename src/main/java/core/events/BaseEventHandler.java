package core.events;

import core.net.PlayerConnection;
import core.net.packets.BytePacket;

/**
 * Handles a packet read from a player; the packet's output holds what was read.
 */
public abstract class BaseEventHandler {

	public abstract void handle(BytePacket packet, PlayerConnection from);
}
