/*
 * Integer codes for event types; each GameEvent subclass stores one in type, and dispatch calls
 * pass them.
 */
package game.monopoly.gameEvents;

public class EVENTS {
    public static int GAME_START = 0;
    public static int WAIT_FOR_PLAYER_AFTER_TURN = 1;
    public static int ROLL = 2;
    public static int NEXT_PLAYER = 3;
    public static int CIRCLE_END = 4;
    public static int DO_FIELD_ACTION = 5;
}
