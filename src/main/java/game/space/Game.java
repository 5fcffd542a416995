/*
 * Runs one space-battle session. Each run() call announces removed clients, advances world time
 * and the scene, heals ships once the accumulated dt passes 5000, and respawns dead ships whose
 * delay has elapsed. Joining players get a ship at a random position. Owned shop items deal
 * randomized damage, and a kill pays the attacker 25 game money and queues the target for respawn.
 * gameNetHelper, shopController and db come from setters and are used without null checks, so they
 * must be set before these paths run.
 */
package game.space;

import core.WorldTimeController;
import core.characters.Actor;
import core.characters.controller.FlightVehicleRotationController;
import core.db.DBManager;
import core.geom.Vector3D;
import core.net.PlayerConnection;

import game.data.ShopItem;
import game.shop.ShopController;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Game implements Runnable {
	private static Logger log = Logger.getLogger(Game.class.getName());
	public void setShopController(ShopController shopController) {
		this.shopController = shopController;
	}

	private WorldTimeController worldTimeController = new WorldTimeController();
	public GameScene scene;
	private GameNetHelper gameNetHelper;
	private ShopController shopController;

	
	public Game() {
		scene = new GameScene();
	}
	
	private void initialize() {
		// Hands this Game to gameNetHelper as the Runnable of the session it creates.
		gameNetHelper.initialize(this);
	}

	public void add(PlayerConnection connection) {
		// Join and user-info packets go out before spawn, so other clients know the player before
		// its ship spawn packet arrives.
		gameNetHelper.onAddPlayer(connection);
		spawn(connection);
	}

	public void updateShipStatus(PlayerConnection from) {
		Actor actor = scene.spawnShip(from);
		
		FlightVehicleRotationController rotationController = (FlightVehicleRotationController)actor.getController(FlightVehicleRotationController.IDENT);
		
		rotationController.rotationNormal = from.data.rotationNormal;
		actor.viewController.getDisplayContainer().setPosition(from.data.currentPosition);
		gameNetHelper.updateShipStatus(from);
	}
	
	public void spawn(PlayerConnection connection) {
		Actor actor = scene.spawnShip(connection);

		// Each coordinate is drawn from [0, 3000).
		actor.viewController.getDisplayContainer().setPosition(new Vector3D(Math.random() * 3000,
				Math.random() * 3000,
				Math.random() * 3000));
		
		// true also sends the new connection the two dummy ships and the ships of every other
		// client.
		gameNetHelper.spawnPlayer(connection, scene, true);
	}

	private ArrayList <PlayerConnection> toRespawn = new ArrayList<PlayerConnection>();
	
	private void respawn(PlayerConnection target) {
		toRespawn.add(target);
		// deathTime marks when the respawn delay starts counting.
		target.data.deathTime = worldTimeController.currentTime;		
	}
	
	private double regenTime = 0;
	
	@Override
	public void run() {
		gameNetHelper.partRemovedClients();
		worldTimeController.updateTime();
		scene.update(worldTimeController.worldStep);
		
		regenTime +=worldTimeController.worldStep.dt;
		// regenTime sums dt and resets to 0 after regen, dropping any excess. For example, a total
		// of 5010 triggers regen and restarts from 0, not 10.
		if(regenTime > 5000) {
			gameNetHelper.regen();
			regenTime = 0;
		}
		
		for(int i = 0; i < toRespawn.size(); i++) {
			PlayerConnection toRespawnPlayer = toRespawn.get(i);
			// A ship revives once deathTime + respawnTime reaches currentTime. For example,
			// deathTime 1000 and respawnTime 3000 revive it at time 4000 or later.
			if(toRespawnPlayer.data.deathTime + toRespawnPlayer.data.respawnTime <= worldTimeController.currentTime) {
				toRespawnPlayer.data.currentHp = toRespawnPlayer.data.maxHp;
				Actor actor = scene.getShip(toRespawnPlayer.userData.id);
				actor.viewController.getDisplayContainer().setPosition(new Vector3D(Math.random() * 3000,
						Math.random() * 3000,
						Math.random() * 3000));
				// false broadcasts only this ship's spawn, without resending dummies or other
				// ships to it.
				gameNetHelper.spawnPlayer(toRespawnPlayer, scene, false);
				toRespawn.remove(i);
				// remove(i) shifts later entries down, so i steps back to visit the entry that
				// moved into slot i.
				i--;
			}
		}
	}

	public void setGameNetHelper(GameNetHelper gameNetHelper) {
		this.gameNetHelper = gameNetHelper;
	}

	public void applySkill(PlayerConnection from, int itemId, PlayerConnection target) {
		ShopItem item = shopController.getItemById(itemId);
		// Only items whose id is in the attacker's inventory can be used, and unknown ids are
		// ignored.
		if(item == null || !from.userData.inventoryIds.contains(item.id)) {
			return;
		}
		// Damage is effectValue plus a floored random bonus of up to effectDissipation percent of
		// it. For example, effectValue 100, dissipation 20 and random 0.5 give 100 + floor(100 *
		// 10 / 100) = 110.
		int damage = (int)(item.effectValue + Math.floor(item.effectValue * (Math.random()*item.effectDissipation) / 100.0));
		applyDamage(from, target, damage);
	}
	
	private void applyDamage(PlayerConnection from, PlayerConnection target, int damage) {
		// A target at 0 hp or below takes no more damage, so death runs only once per life.
		if(target.data.currentHp  <= 0) {
			return;
		}
		
		target.data.currentHp -= damage;
		if(target.data.currentHp <= 0) {
			// death sends its packet before the damage packet below, so clients get the death
			// notice first.
			death(from, target);
		}
		
		gameNetHelper.sendApplyDamage(target, damage);
	}
	
	private void death(PlayerConnection from, PlayerConnection target) {
		from.userData.money_game += 25;
		db.changeMoney(from.userData);
		gameNetHelper.sendDeath(target);
		respawn(target);
	}

	public void setDb(DBManager db) {
		this.db = db;
	}
	
	private DBManager db;
}
