/*
 * Holds a player's state and writes framed messages to its socket: send(BytePacket) serializes the
 * packet's input with payload, then writes the id, the byte length and the bytes.
 * Session.broadcast calls payload once and the byte[] send for each client.
 */
package core.net;

import core.external.ByteArray;
import core.net.packets.BytePacket;

import game.data.User;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.apache.log4j.Logger;

import player.Player;

/**
 * A player's connection: a message is the packet id, the payload length and the payload.
 */
public class PlayerConnection {
	private static Logger log = Logger.getLogger(PlayerConnection.class.getName());

	public int id;
	public Player data = new Player();
	public User userData;
	public int sittingPlace = -1;
	private DataOutputStream out;

	public PlayerConnection(Socket socket) throws IOException {
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	public void send(BytePacket packet) {
		send(packet.id, payload(packet));
	}

	/**
	 * The packet's input as it goes out.
	 */
	public static byte[] payload(BytePacket packet) {
		ByteArray bytes = new ByteArray();
		packet.deserialize(bytes);
		return bytes.toByteArray();
	}

	public void send(int packetId, byte[] payload) {
		// Locking on out keeps messages from several threads from interleaving; a failed write is
		// only logged, so the caller is not told.
		synchronized (out) {
			try {
				out.writeInt(packetId);
				out.writeInt(payload.length);
				out.write(payload);
				out.flush();
			} catch (IOException e) {
				log.debug("send to " + id + " failed: " + e.getMessage());
			}
		}
	}
}
