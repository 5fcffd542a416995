/*
 * Handles a jailed current player's attempt to roll out of jail. Dice are rolled into the shared
 * rollData, the jail judges the roll, and every player, including the roller, receives both dice.
 * On a double the player moves by the total with wrap-around; otherwise NEXT_PLAYER is dispatched.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.GAME_CONSTANTS;
import game.monopoly.Game;
import game.monopoly.GameFactory;
import game.monopoly.gameEvents.EVENTS;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class UnjailDiceEventListener extends BaseEventHandler {

    private static Logger log = Logger.getLogger(UnjailDiceEventListener.class.getName());
    private GameFactory gameFactory;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        if(game != null && game.gameData.currentPlayer.userData == from){
            // Rolled before tryUnjail, which receives gameData already holding this roll.
            game.gameData.rollData.roll();
            log.debug("Unjail dice " + from.id + ", " + game.gameData.rollData);
            game.jail.tryUnjail(game.gameData);
            packet.input = new ArrayList<Object>();
            packet.input.add(from.id);
            packet.input.add(game.gameData.rollData.dice1);
            packet.input.add(game.gameData.rollData.dice2);
            game.broadcastForAll(packet);

            // isDouble alone decides between moving the player and passing the turn.
            if(game.gameData.rollData.isDouble){
                // move the player, wrapping around the 40-field board
                game.gameData.currentPlayer.currentField += game.gameData.rollData.diceTotal;
                if(game.gameData.currentPlayer.currentField >= GAME_CONSTANTS.FIELDS_COUNT){
                    game.gameData.currentPlayer.currentField -= GAME_CONSTANTS.FIELDS_COUNT;
                    game.dispatcher.dispatch(EVENTS.CIRCLE_END);
                }
            }
            else
                game.dispatcher.dispatch(EVENTS.NEXT_PLAYER);

        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }
}
