package game.monopoly.gameEvents;

import game.monopoly.Game;

public class GameEvent {
    /**
     * type of event from class EVENTS
     */
    public int type;
    private GameEventsDispatcher gameDispatcher;
    protected Game game;

    public void handle() {
    }//override me to handle this event

    public void dispatch(int what) {
        gameDispatcher.dispatch(what);
    }

    public void setGameDispatcher(GameEventsDispatcher gameDispatcher) {
        this.gameDispatcher = gameDispatcher;
    }
}
