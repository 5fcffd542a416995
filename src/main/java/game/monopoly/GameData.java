/*
 * Holds one game's shared state: the trade proposal, the current player and roll, and the players,
 * whom addPlayer puts into all three collections together.
 */
package game.monopoly;

import core.collections.LinkedList;

import java.util.ArrayList;

public class GameData
{
    public ExchangeData exchangeData = new ExchangeData();

    public PlayerData currentPlayer;

    public int currentPlayerIndex;

    public ArrayList<PlayerData> currentPlayersList = new ArrayList<PlayerData>();

    /**
     * Keeps every player, while currentPlayersList is the one getPlayer searches.
     */
    public ArrayList<PlayerData> playersList = new ArrayList<PlayerData>();

    public LinkedList<PlayerData> turnQueue = new LinkedList<PlayerData>();

    public int turn = 0;

    public RollData rollData = new RollData();

    public GameData()
    {

    }

    public void addPlayer(PlayerData playerData)
    {
        turnQueue.add(playerData);
        currentPlayersList.add(playerData);
        playersList.add(playerData);
    }

    /**
     * Matches on the connection id and returns null when no current player has it.
     */
    public PlayerData getPlayer(int playerId)
    {
        for(PlayerData playerData : currentPlayersList)
        {
            if(playerData.userData.id == playerId)
            {
                return playerData;
            }
        }

        return null;
    }

}
