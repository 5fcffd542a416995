/*
 * Fixed numbers for the board game; FIELDS_COUNT sets the board size in Game.
 */
package game.monopoly;

public class GAME_CONSTANTS
{

    public static final int FIELDS_COUNT = 40;

    public static final int CIRCLE_MONEY_ADD = 200000;

    public static final int TURN_TIME = 1000;

    public static final int UNJAIL_PRICE = 50000;
}
