/*
 * Keeps a fixed set of waiting matches that players join by seat, and starts a game whenever one
 * of them fills. Requests arrive through onPlayerJoinMatch, onPlayerLeaveMatch and onPlayerPart.
 * Each request changes a match's player list and tells clients through the join or leave command.
 * When a join leaves no free slot, initMatch sends the start command and hands the match to the
 * listener, which creates the game. It then empties the match, so the same match takes new
 * players. The listener and all three commands are injected by setters and must be set before any
 * join, leave or notify call reaches them.
 */
package game.matchMaker;

import core.net.PlayerConnection;

import game.commands.GameJoinCommand;
import game.commands.GameLeaveCommand;
import game.commands.GameStartCommand;

import java.util.Vector;

import org.apache.log4j.Logger;

public class GameMatchController
{

    private static Logger log = Logger.getLogger(GameMatchController.class.getName());

    public Vector<PlayerConnection> playersInQueue = new Vector<PlayerConnection>();

    /**
     * The three matches built in initialize stay here; they are cleared and reused rather than
     * replaced.
     */
    public Vector<Match> matchesList = new Vector<Match>();

    /**
     * Receives each full match; GameFactory.initialize registers itself here through setListener.
     */
    private IGameMatchControllerListener listener;

    private GameJoinCommand gameJoinCommand;

    private GameLeaveCommand gameLeaveCommand;

    private GameStartCommand gameStartCommand;

    public GameMatchController()
    {
        initialize();
    }

    private void initialize()
    {
        // Creates matches with ids 0, 1 and 2 and total sizes 3, 4 and 1, as passed to the Match
        // constructor.
        createGame(0, 3);
        createGame(1, 4);
        createGame(2, 1);
    }

    private void createGame(int gameId, int matchSizeTotal)
    {
        Match match = new Match(matchSizeTotal, gameId);
        matchesList.add(match);
    }

    /**
     * Replays a join command for every seated player of every match, each sent with that player's
     * own connection and stored seat.
     */
    public void notifyAboutMatches(PlayerConnection connection)
    {
        for(Match match : matchesList)
        {
            for(PlayerConnection player : match.getPlayersList())
            {
                gameJoinCommand.execute(player, match, player.sittingPlace);
            }
        }
    }

    /**
     * Handles a player dropping from the server: removes them from the first match that holds them
     * and sends the leave command, but unlike onPlayerLeaveMatch it leaves sittingPlace unchanged.
     */
    public void onPlayerPart(PlayerConnection player)
    {
        log.debug("onPlayerPart " + player.id);

        for(Match match : matchesList)
        {
            if(match.isContainsPlayer(player))
            {
                leaveMatch(match, player);
                gameLeaveCommand.execute(player, match);
                break;
            }
        }
    }

    public void onPlayerLeaveMatch(PlayerConnection player)
    {
        log.debug("onPlayerLeaveMatch " + player.id);

        for(Match match : matchesList)
        {
            if(match.isContainsPlayer(player))
            {
                // Resets the seat to -1, the value used here for no seat, before the player is
                // removed.
                player.sittingPlace = -1;
                leaveMatch(match, player);
                gameLeaveCommand.execute(player, match);
                break;
            }
        }
    }

    /**
     * Seats a player in three passes: refuse if the seat is held, leave any current match, then
     * join the target. Example: a player in match 1 at seat 2 asks for match 0 seat 1, which is
     * free; they are removed from match 1 without a leave command, then seated at place 1 of match
     * 0.
     */
    public void onPlayerJoinMatch(PlayerConnection player, int matchId, int placeId)
    {
        log.debug("onPlayerJoinMatch " + player.id + ", " + matchId + ", " + placeId);

        // a seat that another player holds is not given again
        for(Match match : matchesList)
        {
            for(PlayerConnection seated : match.getPlayersList())
            {
                // The matchId test sits inside the inner loop, so only seats of the target match
                // count, and the player's own seat there does not block them.
                if(match.matchId == matchId && seated != player && seated.sittingPlace == placeId)
                {
                    return;
                }
            }
        }

        // remove player from other match if this player was already in other match
        for(Match match : matchesList)
        {
            // Removal also happens when this is the target match, so a seat change within one
            // match becomes leave then join; no leave command is sent on this path.
            if(match.isContainsPlayer(player))
            {
                leaveMatch(match, player);
                break;
            }
        }

        // find required match and join user to this match
        for(Match match : matchesList)
        {
            // If no match has this id, the player ends up in none, having already left the
            // previous one.
            if(match.matchId == matchId)
            {
                joinToMatch(match, player, placeId);
                break;
            }
        }
    }

    private void leaveMatch(Match match, PlayerConnection player)
    {
        log.debug("leaveMatch " + match.matchId + ", " + player.id);

        match.removePlayer(player);
    }

    private void joinToMatch(Match match, PlayerConnection player, int placeId)
    {
        log.debug("joinToMatch " + match.matchId + ", " + player.id);

        // The seat is stored on the player before addPlayer, and the join command gets the same
        // placeId.
        player.sittingPlace = placeId;

        match.addPlayer(player);

        gameJoinCommand.execute(player, match, placeId);

        // A full match starts at once, inside the same join call.
        if(match.isHaveFreeSlots() == false)
        {
            initMatch(match);
        }
    }

    // start a game with the match players and empty the match for new players
    private void initMatch(Match match)
    {
        gameStartCommand.execute(match);
        listener.handleCreateGame(match);
        // Clearing must come last, because handleCreateGame reads the match's player list both to
        // transfer players and to build the game's own copy.
        match.clear();
    }

    public void setListener(IGameMatchControllerListener listener)
    {
        this.listener = listener;
    }

    public void setGameJoinCommand(GameJoinCommand gameJoinCommand)
    {
        this.gameJoinCommand = gameJoinCommand;
    }

    public void setGameLeaveCommand(GameLeaveCommand gameLeaveCommand)
    {
        this.gameLeaveCommand = gameLeaveCommand;
    }

    public void setGameStartCommand(GameStartCommand gameStartCommand)
    {
        this.gameStartCommand = gameStartCommand;
    }
}
