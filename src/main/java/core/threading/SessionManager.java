/*
 * Keeps sessions by id and runs them on a daemon ticker thread. Each round calls run() on every
 * session inside this manager's monitor, the same lock Server holds while it handles a packet and
 * the lock close takes, so game state is changed by one thread at a time. Each round is followed
 * by a 50 ms sleep.
 */
package core.threading;

import core.net.PlayerConnection;
import core.net.Session;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Holds the sessions, moves players between them and ticks them. Handlers and ticks run one at a time,
 * synchronized on this manager.
 */
public class SessionManager {
	private static Logger log = Logger.getLogger(SessionManager.class.getName());

	private ConcurrentHashMap<Integer, Session> sessions = new ConcurrentHashMap<Integer, Session>();
	private static final int TICK_TIME = 50;

	public void addSession(Session session) {
		sessions.put(session.id, session);
	}

	public void removeSession(Session session) {
		// Removes the entry only while the id still maps to this exact session.
		sessions.remove(session.id, session);
	}

	public Session getSession(int id) {
		return sessions.get(id);
	}

	public void transfer(PlayerConnection connection, int fromId, int toId) {
		// Both ids must name registered sessions.
		transfer(connection, getSession(fromId), getSession(toId));
	}

	public void transfer(PlayerConnection connection, Session from, Session to) {
		from.getClients().remove(connection.id, connection);
		// put replaces any other connection the target holds under the same id.
		to.getClients().put(connection.id, connection);
	}

	/**
	 * The connection closed: each session that holds it is told.
	 */
	public synchronized void close(PlayerConnection connection) {
		for (Session session : sessions.values()) {
			// Each session is handled separately, so one that throws does not stop the rest from
			// hearing of the close.
			try {
				if (session.getClients().containsValue(connection)) {
					session.onClose(connection);
				}
			} catch (RuntimeException e) {
				log.error("session " + session.name + " failed to close " + connection.id, e);
			}
		}
	}

	private void start() {
		Thread ticker = new Thread(() -> {
			while (true) {
				synchronized (this) {
					for (Session session : sessions.values()) {
						try {
							session.run();
						} catch (RuntimeException e) {
							log.error("session " + session.name + " failed", e);
						}
					}
				}
				try {
					// The sleep happens outside the lock so reader threads can handle packets
					// between rounds; the period is 50 ms plus the time the round took.
					Thread.sleep(TICK_TIME);
				} catch (InterruptedException e) {
					// Interrupting the ticker ends it.
					return;
				}
			}
		}, "ticks");
		// As a daemon, the ticker does not keep the JVM alive by itself.
		ticker.setDaemon(true);
		ticker.start();
	}
}
