/*
 * Resolves the effect of the field the current player stands on when a DO_FIELD_ACTION event is
 * dispatched. handle() reads the player from gameData, looks the field up in gameField by the
 * player's currentField index, and picks one branch by field type: the jail, a bonus, tax or
 * compass operation, or rent paid to another owner. After the branch it runs
 * GamePlayerStatusCommand on the game, except for prison and compass, which return early.
 */
package game.monopoly.gameEvents;

import game.commands.CommandsManager;
import game.commands.GamePlayerStatusCommand;
import game.monopoly.GameData;
import game.monopoly.PlayerData;
import game.monopoly.gamefield.Field;
import game.monopoly.gamefield.FieldsTypes;
import game.monopoly.gamefield.GameField;
import game.monopoly.operations.BonusFieldOperation;
import game.monopoly.operations.CompassFieldOperation;
import game.monopoly.operations.PayForStayingOperation;
import game.monopoly.operations.TaxFieldOperation;

import org.apache.log4j.Logger;

public class FieldActionEvent extends GameEvent {
    private static Logger log = Logger.getLogger(FieldActionEvent.class.getName());

    /**
     * gameData and gameField must be assigned from outside before handle() runs, because the
     * constructor leaves them null.
     */
    public GameData gameData;
    public GameField gameField;
    public PayForStayingOperation payForStayingOperation;
    public BonusFieldOperation bonusFieldOperation;
    public TaxFieldOperation taxFieldOperation;
    public CompassFieldOperation compassFieldOperation;

    /**
     * Registers this event under DO_FIELD_ACTION and creates one instance of each field operation,
     * reused on every handle() call.
     */
    public FieldActionEvent() {
        type = EVENTS.DO_FIELD_ACTION;
        payForStayingOperation = new PayForStayingOperation();
        bonusFieldOperation = new BonusFieldOperation();
        taxFieldOperation = new TaxFieldOperation();
        compassFieldOperation = new CompassFieldOperation();
    }

    @Override
    public void handle() {
        super.handle();
        PlayerData currentPlayer = gameData.currentPlayer;
        Field currentField = gameField.getFieldData(currentPlayer.currentField);
        log.debug("FieldActionEvent " + currentField);
        // Prison hands control to game.jail and returns, so no status command is sent from here.
        if (currentField.type == FieldsTypes.PRISON) {
            game.jail.doJailFieldAction();
            return;
        }
        if (currentField.type == FieldsTypes.PAYD_BONUS) {

        } else if (currentField.type == FieldsTypes.MONEY_TREE) {
            bonusFieldOperation.doMoneyTree(currentPlayer);
        } else if (currentField.type == FieldsTypes.BONUS2) {

        } else if (currentField.type == FieldsTypes.BONUS_KAFE) {
            bonusFieldOperation.doKofeeBonus(currentPlayer);
        } else if (currentField.type == FieldsTypes.SURPRIZE) {
            bonusFieldOperation.doBonus(currentPlayer);
        } else if (currentField.type == FieldsTypes.TAX) {
            taxFieldOperation.getTax(currentPlayer);
        } else if (currentField.type == FieldsTypes.MAFIA) {

        } else if (currentField.type == FieldsTypes.COMPAS) {
            // After doCompass the same event type is dispatched again, so the dispatcher's first
            // DO_FIELD_ACTION handler rereads the player's field; returning here leaves the status
            // update to that nested run.
            compassFieldOperation.doCompass(currentPlayer, game);
            dispatch(EVENTS.DO_FIELD_ACTION);
            return;
        } else if (currentField.type == FieldsTypes.NEGATIVE_BONUS) {
            bonusFieldOperation.doNegativeBonus(currentPlayer);
        } else if (currentField.type == FieldsTypes.LOVE) {

        } else if (currentField.owner != null && currentField.owner != currentPlayer) {
            // Reached only by types not matched above; rent is paid only when the field has an
            // owner other than the current player, at the price from getStayingPrice().
            log.debug("pay for staying " + currentField);
            payForStayingOperation.pay(currentPlayer, currentField.owner, currentField.getStayingPrice());
        }

        // Runs after every branch that did not return, including field types whose branch does
        // nothing.
        GamePlayerStatusCommand gamePlayerStatusCommand = (GamePlayerStatusCommand) CommandsManager.getInstance().
                getCommand(GamePlayerStatusCommand.class);
        gamePlayerStatusCommand.execute(game);
    }

}
