/*
 * Rolls the dice for the current player, then jails them on a third double in a row, keeps a
 * jailed player in place, or moves them along the board. Moving past the last field wraps the
 * position and dispatches the lap-end event before the turn command runs. The jail must be
 * supplied through setJail before handle runs.
 */
package game.monopoly.gameEvents;

import game.commands.CommandsManager;
import game.commands.TurnCommand;
import game.monopoly.GAME_CONSTANTS;
import game.monopoly.GameData;
import game.monopoly.Jail;
import game.monopoly.PlayerData;
import game.monopoly.RollData;

import org.apache.log4j.Logger;

public class RollEvent extends GameEvent {
    private static Logger log = Logger.getLogger(RollEvent.class.getName());

    private PlayerData playerData;
    private RollData rollData;
    private Jail jail;

    public RollEvent() {
        super();
        type = EVENTS.ROLL;
    }

    @Override
    public void handle() {
        super.handle();

        log.debug("-------------------------------------");

        GameData gameData = game.gameData;
        rollData = gameData.rollData;
        playerData = gameData.currentPlayer;

        roll();

        if (rollData.isDouble) {
            playerData.turnsInRow++;
        }

        // Three doubles in a row jail the player instead of moving; NextPlayerEvent resets
        // turnsInRow when the turn passes.
        if (playerData.turnsInRow == 3) {
            jail.jailPlayer();
        } else {
            if (playerData.isJail) {
                // After three counted turns in jail the player is freed and moves by this same
                // roll; before that only the field action runs.
                if (playerData.turnsInJail == 3) {
                    jail.unjail(playerData);
                } else {//still in jail
                    dispatch(EVENTS.DO_FIELD_ACTION);
                    return;
                }
            }
            turn();
        }
    }

    private void roll() {
        rollData.roll();
        log.debug("RollEvent Roll result " + rollData.diceTotal + ", " + rollData);
    }

    private void turn() {

        // If FIELDS_COUNT were 40, a player on field 38 rolling 5 reaches 43, which wraps to 3 and
        // dispatches CIRCLE_END.
        playerData.currentField += rollData.diceTotal;
        // Stored so NextPlayerEvent keeps the turn with this player after a double.
        playerData.lastTurnDouble = rollData.isDouble;
        log.debug("turn " + playerData);
        if (playerData.currentField >= GAME_CONSTANTS.FIELDS_COUNT) {
            playerData.currentField -= GAME_CONSTANTS.FIELDS_COUNT;
            dispatch(EVENTS.CIRCLE_END);
        }

        TurnCommand turnCommand = (TurnCommand) CommandsManager.getInstance().getCommand(TurnCommand.class);
        turnCommand.execute(game);
    }

    public void setJail(Jail jail) {
        this.jail = jail;
    }
}
