package core.net;

import core.net.packets.BytePacket;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Players together in one place (lobby, a game); the target's run() is called on every tick.
 */
public class Session implements Runnable {
	public String name;
	public int id;
	public ArrayList<PlayerConnection> removedClients = new ArrayList<PlayerConnection>();
	private Runnable target;
	private ConcurrentHashMap<Integer, PlayerConnection> clients = new ConcurrentHashMap<Integer, PlayerConnection>();

	public Session(Runnable target, String name, int id) {
		this.target = target;
		this.name = name;
		this.id = id;
	}

	public Session(String name, int id) {
		this(null, name, id);
	}

	public ConcurrentHashMap<Integer, PlayerConnection> getClients() {
		return clients;
	}

	public PlayerConnection get(int id) {
		return clients.get(id);
	}

	public void broadcast(BytePacket packet, PlayerConnection except) {
		byte[] payload = PlayerConnection.payload(packet);
		for (PlayerConnection client : clients.values()) {
			if (client != except) {
				client.send(packet.id, payload);
			}
		}
	}

	public void broadcastForAll(BytePacket packet) {
		broadcast(packet, null);
	}

	/**
	 * The connection closed: it leaves the clients and waits in removedClients for the target.
	 */
	public void onClose(PlayerConnection connection) {
		clients.remove(connection.id, connection);
		removedClients.add(connection);
	}

	/**
	 * Called once the session is ready to play.
	 */
	public void start() {
	}

	@Override
	public void run() {
		if (target != null) {
			target.run();
		}
	}
}
