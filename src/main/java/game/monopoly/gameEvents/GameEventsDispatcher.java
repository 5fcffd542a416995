/*
 * Routes integer event types to registered GameEvent handlers. addEvent gives each event the
 * shared Game and this dispatcher, and dispatch runs the first event whose type matches.
 */
package game.monopoly.gameEvents;

import game.monopoly.Game;

import java.util.ArrayList;

public class GameEventsDispatcher implements IGameDispatcher {

    private ArrayList<GameEvent> eventsList = new ArrayList<>();
    private Game game;

    public GameEventsDispatcher(Game game) {
        this.game = game;
    }

    public ArrayList<GameEvent> getEventsList() {
        return eventsList;
    }

    public void setEventsList(GameEvent[] events) {
        for (GameEvent event : events) {
            addEvent(event);
        }
    }

    @Override
    public void addEvent(GameEvent event) {
        // Wiring game and dispatcher here lets handlers use game and call dispatch() with no
        // further setup.
        event.game = game;
        eventsList.add(event);
        event.setGameDispatcher(this);
    }

    @Override
    public boolean dispatch(int eventType) {
        // Linear scan in registration order: only the first match runs, later events of the same
        // type never do, and false means no handler had that type.
        for (GameEvent gameEvent : eventsList) {
            if (gameEvent.type == eventType) {
                gameEvent.handle();
                return true;
            }
        }
        return false;
    }
}
