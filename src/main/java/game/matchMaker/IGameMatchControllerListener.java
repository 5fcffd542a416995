/*
 * Callback interface that is handed a Match when a game should be created from it.
 */
package game.matchMaker;

public interface IGameMatchControllerListener
{
    void handleCreateGame(Match match);
}
