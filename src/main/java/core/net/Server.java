/*
 * Accepts TCP players on one thread and gives each connection its own reader thread. Each message
 * arrives as an int packet id, an int payload length and that many payload bytes. The handler
 * map's packet for that id decodes the payload and passes it to its handler while holding the
 * session manager's monitor, so handlers never run at the same time as each other or as a
 * SessionManager tick. When the stream ends or fails, the connection goes to the session manager
 * to be closed.
 */
package core.net;

import core.events.BaseEventHandler;
import core.external.ByteArray;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Listens for players on the port; each message read goes, in its packet's output, to the packet's handler.
 */
public class Server {
	private static Logger log = Logger.getLogger(Server.class.getName());

	/** no message the client sends comes near it: a chat message is at most 65541 bytes */
	private static final int MAX_PAYLOAD = 1 << 20;

	private int port;
	private SessionManager sessionManager;
	private Map<BytePacket, BaseEventHandler> handlers;

	private void start() throws IOException {
		ServerSocket serverSocket = new ServerSocket(port);
		log.debug("listening on port " + port);
		new Thread(() -> {
			while (true) {
				try {
					Socket socket = serverSocket.accept();
					PlayerConnection connection = new PlayerConnection(socket);
					new Thread(() -> read(socket, connection), "player " + socket.getRemoteSocketAddress()).start();
				} catch (IOException e) {
					// A failed accept is logged and the loop keeps accepting.
					log.error("accept failed", e);
				}
			}
		}, "server").start();
	}

	private void read(Socket socket, PlayerConnection connection) {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
			while (true) {
				int packetId = in.readInt();
				int length = in.readInt();
				// A negative length, or one over 1 << 20 = 1048576 such as 2000000, ends the
				// connection in the same way as a read failure, before any buffer is allocated.
				if (length < 0 || length > MAX_PAYLOAD) {
					throw new IOException("payload length " + length);
				}
				byte[] payload = new byte[length];
				// The whole payload is consumed even for ids with no handler, so the next readInt
				// starts at the next message.
				in.readFully(payload);
				// The packet objects in the map are shared by all readers; holding this lock keeps
				// two connections from filling the same packet at once.
				synchronized (sessionManager) {
					handle(packetId, payload, connection);
				}
			}
		} catch (IOException e) {
			log.debug("connection " + connection.id + " closed");
		} finally {
			// Runs after a normal end of stream as well as after a failure.
			sessionManager.close(connection);
		}
	}

	private void handle(int packetId, byte[] payload, PlayerConnection from) {
		for (Map.Entry<BytePacket, BaseEventHandler> entry : handlers.entrySet()) {
			BytePacket packet = entry.getKey();
			if (packet.id == packetId) {
				try {
					// Output starts empty for each message because reading appends to it.
					packet.output = new ArrayList<Object>();
					packet.serialize(new ByteArray(payload));
					entry.getValue().handle(packet, from);
				} catch (RuntimeException e) {
					log.error("packet " + packetId + " from " + from.id + " failed", e);
				}
				return;
			}
		}
		log.debug("no handler for packet " + packetId);
	}

	//****** SETTERS ******//

	public void setPort(int port) {
		this.port = port;
	}

	public void setSessionManager(SessionManager sessionManager) {
		this.sessionManager = sessionManager;
	}

	public void setHandlers(Map<BytePacket, BaseEventHandler> handlers) {
		this.handlers = handlers;
	}
}
