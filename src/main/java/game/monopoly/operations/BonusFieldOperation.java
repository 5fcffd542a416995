/*
 * Changes a player's money by amounts tied to board fields. Three methods add a random multiple of
 * 1000 drawn from an inclusive range, and one subtracts a fixed 200000. Each method logs the
 * player and the amount.
 */
package game.monopoly.operations;

import game.monopoly.PlayerData;

import java.util.Random;

import org.apache.log4j.Logger;

public class BonusFieldOperation {
	private static Logger log = Logger.getLogger(BonusFieldOperation.class.getName());
	public void doBonus(PlayerData playerData){
		int value = randInt(30, 150) * 1000;
		playerData.money += value;
		log.debug("doBonus " + playerData + ", " + value);
	}
	
	public void doNegativeBonus(PlayerData playerData) {
		int value = -200000;
		playerData.money += value;
		log.debug("doNegativeBonus " + playerData + ", " + value);		
	}
	
	public void doMoneyTree(PlayerData playerData) {
		int value = randInt(100, 350) * 1000;
		playerData.money += value;
		log.debug("doMoneyTree " + playerData + ", " + value);		
	}
	
	public void doKofeeBonus(PlayerData playerData) {
		int value = randInt(30, 150) * 1000;
		playerData.money += value;
		log.debug("doKofeeBonus " + playerData + ", " + value);		
	}
	
	public static int randInt(int min, int max) {

	    Random rand = new Random();
	    
	    // nextInt(max - min + 1) returns 0 to max - min, and adding min shifts that to min..max
	    // inclusive. For example, randInt(30, 150) * 1000 adds 30000 to 150000.
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
}
