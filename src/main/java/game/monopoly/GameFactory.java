/*
 * Creates a game session each time the match controller reports a full match, and tracks the games
 * still running. handleCreateGame gives each new game a fresh id and registers it with the session
 * manager. It then moves the match's players into it, drops games with no players left, and
 * finally builds and starts the new game.
 */
package game.monopoly;

import core.net.PlayerConnection;
import core.threading.SessionManager;

import game.matchMaker.GameMatchController;
import game.matchMaker.IGameMatchControllerListener;
import game.matchMaker.Match;

import java.util.Vector;

public class GameFactory implements IGameMatchControllerListener
{

    private SessionManager sessionManager;

    /**
     * Post-incremented per game: the first game gets 1000000 and the name game1000000, the next
     * 1000001.
     */
    private int gameId = 1000000;

    private GameMatchController gameMatchController;

    private Vector<Game> activeGames = new Vector<Game>();

    public GameFactory()
    {

    }

    public Game getGameByPlayer(PlayerConnection player)
    {
        for(Game activeGame : activeGames)
        {
            if(activeGame.isContainsPlayer(player))
            {
                return activeGame;
            }
        }

        return null;
    }

    @Override
    public void handleCreateGame(Match match)
    {
        int currentGameId = gameId++;
        String gameName = "game" + currentGameId;

        // create new session
        Game newGame = new Game(gameName, currentGameId);
        sessionManager.addSession(newGame);

        // transfer all players to this new session
        for(PlayerConnection playerConnection : match.getPlayersList())
        {
            sessionManager.transfer(playerConnection, 1, currentGameId);
        }

        // a game that every player has left is over
        for(Game activeGame : new Vector<Game>(activeGames))
        {
            if(activeGame.gameData.currentPlayersList.isEmpty())
            {
                // Removing from activeGames here works because the loop walks a copy, not the list
                // itself.
                activeGames.remove(activeGame);
                sessionManager.removeSession(activeGame);
            }
        }
        // Added only after the pruning, since the new game's player list stays empty until
        // initGame.
        activeGames.add(newGame);

        // start game
        newGame.initGame(match);
        newGame.start();
    }

    /**
     * Must run after setGameMatchController, which supplies the controller this registers on.
     */
    public void initialize()
    {
        gameMatchController.setListener(this);
    }

    public void setSessionManager(SessionManager sessionManager)
    {
        this.sessionManager = sessionManager;
    }

    public void setGameMatchController(GameMatchController gameMatchController)
    {
        this.gameMatchController = gameMatchController;
    }


}
