/*
 * Holds the player connections gathered for one match, up to a fixed total size. Callers add,
 * remove and look up connections, and ask whether free slots remain.
 */
package game.matchMaker;

import core.net.PlayerConnection;

import java.util.Vector;

public class Match
{

    public int matchSizeTotal;

    public int matchId;

    private Vector<PlayerConnection> playersList = new Vector<PlayerConnection>();

    /**
     * Starts at 0 and is never set by this class.
     */
    public double matchInitTime = 0;

    public Match(int matchSizeTotal, int matchId)
    {
        this.matchId = matchId;
        this.matchSizeTotal = matchSizeTotal;
    }

    public Vector<PlayerConnection> getPlayersList()
    {
        return playersList;
    }

    public void clear()
    {
        playersList.clear();
    }

    /**
     * Checks neither capacity nor duplicates; isHaveFreeSlots and isContainsPlayer are the checks
     * for those.
     */
    public void addPlayer(PlayerConnection player)
    {
        playersList.add(player);
    }

    /**
     * True while fewer players than matchSizeTotal are held; for example, size 4 with 3 players
     * gives true.
     */
    public boolean isHaveFreeSlots()
    {
        return matchSizeTotal > playersList.size();
    }

    public void removePlayer(PlayerConnection player)
    {
        playersList.remove(player);
    }

    public boolean isContainsPlayer(PlayerConnection player)
    {
        return playersList.contains(player);
    }
}
