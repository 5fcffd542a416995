/*
 * Forms and sends the game's network packets through one Session: user info, join, spawn, ship
 * status, damage, death, removal and debug. Each BytePacket is a single shared instance supplied
 * by a setter. A form step replaces its input list, so each packet must be sent before it is
 * formed again for another player. initialize must run, with sessionManager set, before anything
 * that uses session.
 */
package game.space;

import core.characters.Actor;
import core.characters.controller.FlightVehicleRotationController;
import core.geom.Point;
import core.geom.Vector3D;
import core.net.PlayerConnection;
import core.net.Session;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import entities.Object3D;

import game.data.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class GameNetHelper {
	private static Logger log = Logger.getLogger(GameNetHelper.class.getName());
	private int usersCount = 0;

	
	private SessionManager sessionManager;
	private Session session;
	private BytePacket shipStatusUpdatePacket;
	private BytePacket spawnShipPacket;
	private BytePacket gameJoinPacket;
	private BytePacket gameFoundPacket;
	private BytePacket applyDamagePacket;
	private BytePacket removeShipPacket;
	private BytePacket debug3DPacket;
	private BytePacket userInfoPacket;
	private BytePacket deathPacket;

	public void initialize(Runnable target) {
		// The session wraps the given Runnable and is registered with sessionManager, which must
		// already be set.
		session = new Session(target, "gameSession", 2);
		sessionManager.addSession(session);
	}

	public void formUserInfoPacket(PlayerConnection connection) {
		User userData = connection.userData;
		// The field order sets the packet layout: id, nickname, game money, real money,
		// exptolevel, level, the admin flag as 1 or 0, then the inventory ids as their toString
		// text.
		userInfoPacket.input = new ArrayList<Object> ();
		userInfoPacket.input.add(userData.id);
		userInfoPacket.input.add(userData.nickName);
		userInfoPacket.input.add(userData.money_game);
		userInfoPacket.input.add(userData.money_real);
		userInfoPacket.input.add(userData.exptolevel);
		userInfoPacket.input.add(userData.level);
		userInfoPacket.input.add(userData.isAdmin ? 1 : 0);
		userInfoPacket.input.add(userData.inventoryIds.toString());
	}
	
	public void onAddPlayer(PlayerConnection connection) {
		formUserInfoPacket(connection);
		// Other clients get the newcomer's info, and only the newcomer receives gameFound with the
		// value 1.
		session.broadcast(userInfoPacket, connection);
		
		gameFoundPacket.input = new ArrayList<Object> ();
		gameFoundPacket.input.add(1);
		connection.send(gameFoundPacket);
		
		broadcastOnJoin(connection);
		// The newcomer then receives user info and a join packet for each other client, and the
		// identity check skips itself.
		Iterator<Map.Entry<Integer, PlayerConnection>> iterator = session.getClients().entrySet().iterator();
		
		while (iterator.hasNext()) {
			Map.Entry <Integer, PlayerConnection> entry = iterator.next();
			PlayerConnection currentPlayer = entry.getValue();
			
			if(currentPlayer == connection) {
				continue;
			}
			
			// Both packets are re-formed and sent inside the loop because each is a shared
			// instance that the next form call overwrites.
			formUserInfoPacket(currentPlayer);
			connection.send(userInfoPacket);
			
			formGameJoinPacket(currentPlayer);		
			connection.send(gameJoinPacket);
		}
		

	}

	public void updateShipStatus(PlayerConnection from) {
		shipStatusUpdatePacket.input = new ArrayList<Object> ();
		// The sender's id, engine flag as 1 or 0, position, speed, rotation, rotation normal, max
		// rotation rate and rotation rate are broadcast with the sender as the associated player.
		shipStatusUpdatePacket.input.add(from.userData.id);
		shipStatusUpdatePacket.input.add(from.data.engineStatus ? 1 : 0);
		shipStatusUpdatePacket.input.add(from.data.currentPosition);
		shipStatusUpdatePacket.input.add(from.data.currentSpeed);
		shipStatusUpdatePacket.input.add(from.data.currentRotation);
		shipStatusUpdatePacket.input.add(from.data.rotationNormal);
		shipStatusUpdatePacket.input.add(from.data.rotationRateMax);
		shipStatusUpdatePacket.input.add(from.data.rotationRate);
		session.broadcast(shipStatusUpdatePacket, from);
	}

	public void formGameJoinPacket(PlayerConnection player) {
		gameJoinPacket.input = new ArrayList<Object> ();
		// Layout: id, nickname, ship data, current hp, max hp and team id. broadcastOnJoin and
		// onAddPlayer both rely on it.
		gameJoinPacket.input.add(player.userData.id);
		gameJoinPacket.input.add(player.userData.nickName);
		gameJoinPacket.input.add(player.data.shipData);
		gameJoinPacket.input.add(player.data.currentHp);
		gameJoinPacket.input.add(player.data.maxHp);
		gameJoinPacket.input.add(player.data.teamId);
	}
	
	public void broadcastOnJoin(PlayerConnection player) {
		formGameJoinPacket(player);
		session.broadcast(gameJoinPacket, player);
	}
	
	public void spawnPlayer(PlayerConnection player, GameScene scene, boolean justRespawn) {
		formSpawnPacket(player, scene);
		session.broadcast(spawnShipPacket, player);
		// Game passes true on join and false on respawn. Only a join also sends the two dummy
		// ships and every other client's ship to this player.
		if(justRespawn == true) {
			spawnDummyFor(player, scene, player);
			Iterator<Map.Entry<Integer, PlayerConnection>> iterator = session.getClients().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry <Integer, PlayerConnection> entry = iterator.next();
				PlayerConnection currentPlayer = entry.getValue();
				if(currentPlayer == player) {
					continue;
				}
				
				// spawnPlayerFor re-forms the shared spawn packet with another ship, which is why
				// the broadcast above has to go first.
				spawnPlayerFor(currentPlayer, scene, player);
				
			}
		}
	}
	
	public void spawnDummyFor(PlayerConnection player, GameScene scene, PlayerConnection spawnFor) {
		// Two dummy ships with fixed ids 5000 and 5001 at fixed positions are sent in the same
		// six-slot layout as real ships.
		formSpawnDummy(scene, new Vector3D(100,100,100), 5000);
		spawnFor.send(spawnShipPacket);
		
		formSpawnDummy(scene, new Vector3D(0,0,300), 5001);
		spawnFor.send(spawnShipPacket);
	}
	
	public void spawnPlayerFor(PlayerConnection player, GameScene scene, PlayerConnection spawnFor) {
		formSpawnPacket(player, scene);
		spawnFor.send(spawnShipPacket);
	}
	
	public void formSpawnPacket(PlayerConnection player, GameScene scene) {
		spawnShipPacket.input = new ArrayList<Object> ();
		spawnShipPacket.input.add(player.userData.id);
		// The ship must already exist in the scene; Game creates or repositions it before calling
		// spawnPlayer.
		Actor shipActor = scene.getShip(player.userData.id);
		Object3D shipDisplay = shipActor.viewController.getDisplayContainer();
		spawnShipPacket.input.add(shipDisplay.getPosition());
		FlightVehicleRotationController rotationController = (FlightVehicleRotationController)shipActor.getController(FlightVehicleRotationController.IDENT);
		// Layout: id, position, the display's X/Y/Z rotation, current rotation rates as a Point,
		// max rates as a Point, then the rotation normal. formSpawnDummy fills the same slots with
		// zeros.
		spawnShipPacket.input.add(new Vector3D(shipDisplay.getRotationX(), shipDisplay.getRotationY(), shipDisplay.getRotationZ()));
		spawnShipPacket.input.add(new Point(rotationController.rotationData.currentRotationRateX, rotationController.rotationData.currentRotationRateY));
		spawnShipPacket.input.add(new Point(rotationController.rotationData.currentMaxRotationRateX, rotationController.rotationData.currentMaxRotationRateY));
		spawnShipPacket.input.add(rotationController.rotationNormal);
	}
	
	public void formSpawnDummy(GameScene scene, Vector3D pos, int dummyId) {
		spawnShipPacket.input = new ArrayList<Object> ();
		spawnShipPacket.input.add(dummyId);
		spawnShipPacket.input.add(pos);
		spawnShipPacket.input.add(new Vector3D());
		spawnShipPacket.input.add(new Point());
		spawnShipPacket.input.add(new Point());
		spawnShipPacket.input.add(new Vector3D());
	}
	
	public void sendDebugInfo(GameScene scene) {
		if(scene == null)
			return;
		
		Iterator<Map.Entry<Integer, PlayerConnection>> iterator = session.getClients().entrySet().iterator();
		
		while (iterator.hasNext()) {
			Map.Entry <Integer, PlayerConnection> entry = iterator.next();
			PlayerConnection currentPlayer = entry.getValue();
			
			// Clients without a ship in the scene are skipped.
			if(scene.getShip(currentPlayer.userData.id) == null)
				continue;
			
			Object3D ship = scene.getShip(currentPlayer.userData.id).viewController.getDisplayContainer();
			
			debug3DPacket.input = new ArrayList<Object> ();
			debug3DPacket.input.add(new Vector3D(ship.getRotationX(), ship.getRotationY(), ship.getRotationZ()));
			debug3DPacket.input.add(ship.getPosition());
			debug3DPacket.input.add(currentPlayer.userData.id);
			// Each ship's debug data is broadcast with its client as the associated player and
			// also sent straight to that client.
			session.broadcast(debug3DPacket, currentPlayer);
			currentPlayer.send(debug3DPacket);
		}

	}
	 
	public void setRemoveShipPacket(BytePacket removeShipPacket) {
		this.removeShipPacket = removeShipPacket;
	}

	public void setShipStatusUpdatePacket(BytePacket shipStatusUpdatePacket) {
		this.shipStatusUpdatePacket = shipStatusUpdatePacket;
	}

	public void setSessionManager(SessionManager sessionManager) {
		this.sessionManager = sessionManager;
	}

	public void setApplyDamagePacket(BytePacket applyDamagePacket) {
		this.applyDamagePacket = applyDamagePacket;
	}

	public void setGameFoundPacket(BytePacket gameFoundPacket) {
		this.gameFoundPacket = gameFoundPacket;
	}

	public void setGameJoinPacket(BytePacket gameJoinPacket) {
		this.gameJoinPacket = gameJoinPacket;
	}

	public void setSpawnShipPacket(BytePacket spawnShipPacket) {
		this.spawnShipPacket = spawnShipPacket;
	}

	public void partRemovedClients() {
		// usersCount is only kept equal to the current client count.
		if(usersCount != session.getClients().size()) {
			usersCount = session.getClients().size();
		}
		
		// Each removed client is announced with its id and 0, and the list is then cleared so the
		// same removal is not announced again on a later call.
		for(int i = 0; i < session.removedClients.size(); i++) {
			removeShipPacket.input = new ArrayList<Object> ();
			removeShipPacket.input.add(session.removedClients.get(i).userData.id);
			removeShipPacket.input.add(0);
			session.broadcast(removeShipPacket, session.removedClients.get(i));
		}
		session.removedClients.clear();
	}

	public void setDebug3DPacket(BytePacket debug3DPacket) {
		this.debug3DPacket = debug3DPacket;
	}

	public void setUserInfoPacket(BytePacket userInfoPacket) {
		this.userInfoPacket = userInfoPacket;
	}

	public void sendApplyDamage(PlayerConnection target, int damage) {
		applyDamagePacket.input = new ArrayList<Object> ();
		applyDamagePacket.input.add(target.userData.id);
		applyDamagePacket.input.add(damage);
		// The payload is the target id and the damage. regen reuses this packet with a negative
		// value for healing.
		session.broadcastForAll(applyDamagePacket);
	}

	public void sendDeath(PlayerConnection target) {
		deathPacket.input = new ArrayList<Object> ();
		deathPacket.input.add(target.userData.id);
		deathPacket.input.add(0);
		session.broadcastForAll(deathPacket);
	}
	
	public void setDeathPacket(BytePacket deathPacket) {
		this.deathPacket = deathPacket;
	}
	
	public void regen() {
		Iterator<Map.Entry<Integer, PlayerConnection>> iterator = session.getClients().entrySet().iterator();
		
		while (iterator.hasNext()) {
			Map.Entry <Integer, PlayerConnection> entry = iterator.next();
			PlayerConnection currentPlayer = entry.getValue();
			
			// Dead ships are not healed, which leaves revival to the respawn queue in Game.
			if(currentPlayer.data.currentHp <= 0) {
				continue;
			}
			
			if(currentPlayer.data.currentHp == currentPlayer.data.maxHp) {
				continue;
			}
			
			int value = 200;
			// Healing is 200 capped at maxHp. For example, 950 of 1000 heals by 50.
			if(currentPlayer.data.currentHp + value > currentPlayer.data.maxHp) {
				value = currentPlayer.data.maxHp - currentPlayer.data.currentHp;
			}
			
			applyDamagePacket.input = new ArrayList<Object> ();
			applyDamagePacket.input.add(currentPlayer.userData.id);
			// Healing is sent as negative damage, and hp is updated before the broadcast.
			applyDamagePacket.input.add(-value);
			currentPlayer.data.currentHp += value;
			session.broadcastForAll(applyDamagePacket);
		}
	}
}
