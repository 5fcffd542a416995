/*
 * Keeps jail state on each PlayerData. Jailing the current player puts them on field 30, zeroes
 * the turn and jail counters, and dispatches NEXT_PLAYER. A jailed player gets out by rolling a
 * double, by paying UNJAIL_PRICE, or on the roll after two failed ones. Every release goes through
 * unjail, which clears the same counters. Landing on the jail field jails a free player or runs
 * the NotifyPlayerJailed command for one already jailed.
 */
package game.monopoly;

import game.commands.CommandsManager;
import game.commands.NotifyPlayerJailed;
import game.monopoly.gameEvents.EVENTS;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Jail
{

    private static Logger log = Logger.getLogger(Jail.class.getName());

    private ArrayList<PlayerData> prisoners = new ArrayList<PlayerData>();

    private Game game;

    public Jail(Game game)
    {
        this.game = game;
    }

    /**
     * Acts only on a double and leaves turnsInJail unchanged otherwise, unlike checkUnjail.
     */
    public void tryUnjail(GameData gameData)
    {
        if(gameData.rollData.isDouble == true)
        {
            unjail(gameData.currentPlayer);
        }
    }

    public void jailPlayer()
    {
        GameData gameData = game.gameData;
        PlayerData playerData = gameData.currentPlayer;
        playerData.isJail = true;
        playerData.turnsInRow = 0;
        playerData.currentField = 30;
        playerData.turnsInJail = 0;
        playerData.lastTurnDouble = false;

        game.dispatcher.dispatch(EVENTS.NEXT_PLAYER);
        log.debug("==JAIL== " + playerData);
    }

    public void unjail(PlayerData playerData)
    {
        playerData.turnsInJail = 0;
        playerData.turnsInRow = 0;
        playerData.isJail = false;
        playerData.lastTurnDouble = false;
        log.debug("==UNJAIL== " + playerData);
    }

    public void payForUnjail(PlayerData playerData)
    {
        playerData.money -= GAME_CONSTANTS.UNJAIL_PRICE;
        unjail(playerData);
    }

    /**
     * turnsInJail counts failed rolls: with no doubles it goes 0 to 1 to 2, and the third call
     * releases the player whatever the roll. Returns true only on release.
     */
    public Boolean checkUnjail(PlayerData playerData, RollData rollData)
    {
        if(rollData.isDouble == false && playerData.turnsInJail != 2)
        {
            playerData.turnsInJail++;
        }
        else
        {
            unjail(playerData);
            return true;
        }

        return false;
    }

    public void doJailFieldAction()
    {
        PlayerData currentPlayer = game.gameData.currentPlayer;
        if(currentPlayer.isJail == false)
        {
            jailPlayer();
        }
        else
        {
            NotifyPlayerJailed jailNotify = (NotifyPlayerJailed) CommandsManager.getInstance().getCommand(NotifyPlayerJailed.class);
            jailNotify.execute(game);
        }
    }
}
