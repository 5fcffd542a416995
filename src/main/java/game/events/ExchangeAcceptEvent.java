/*
 * Applies a pending trade when the player it was offered to accepts it. The offer stored in
 * gameData.exchangeData is checked again, money and fields move between both players, each moved
 * field's group rechecks its monopoly, and the result is sent to every player. A fresh
 * ExchangeData then replaces the offer so it cannot be applied twice.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.monopoly.ExchangeData;
import game.monopoly.Game;
import game.monopoly.GameFactory;
import game.monopoly.PlayerData;
import game.monopoly.gamefield.Field;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ExchangeAcceptEvent extends BaseEventHandler{

    private static Logger log = Logger.getLogger(ExchangeAcceptEvent.class.getName());
    private GameFactory gameFactory;
    /**
     * Injected template packet reused for every accepted trade; its input list is replaced each
     * time.
     */
    private BytePacket exchangeApplyPacket;
    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        Game game = gameFactory.getGameByPlayer(from);
        // Only the wanted player may accept, and validity is tested now against the current game
        // state, not only when the offer was made.
        if(game != null && from.id == game.gameData.exchangeData.wantPlayerId && game.isExchangeValid()){
            log.debug("exchange accept");
            PlayerData offeredPlayer = game.gameData.getPlayer(game.gameData.exchangeData.offerPlayerId),
                wantedPlayer = game.gameData.getPlayer(game.gameData.exchangeData.wantPlayerId);
            // Net money from the offering side: offerMoney 300 and wantMoney 100 give 200, so the
            // offerer loses 200 and the wanted player gains 200; a negative result moves money the
            // other way.
            int moneyChange = (game.gameData.exchangeData.offerMoney - game.gameData.exchangeData.wantMoney);
            //rebalance
            offeredPlayer.money -= moneyChange;
            wantedPlayer.money += moneyChange;

            //do field swap
            //from offer to want

            Field field;
            for(Integer offerField : game.gameData.exchangeData.offerFields){
                field = game.gameField.getFieldData(offerField);
                offeredPlayer.removeOwnField(field);
                wantedPlayer.addOwnField(field);
                // Ownership has just changed, so the field's group is rechecked after each single
                // move.
                game.gameField.getGroupOf(offerField).checkMonopoly();
            }
            //from want to offer
            for (Integer wantField : game.gameData.exchangeData.wantFields){
                field = game.gameField.getFieldData(wantField);
                wantedPlayer.removeOwnField(field);
                offeredPlayer.addOwnField(field);
                game.gameField.getGroupOf(wantField).checkMonopoly();
            }

            // The client receives six values in this order: wanted id, offering id, wanted money,
            // offered money, wanted fields, offered fields.
            exchangeApplyPacket.input = new ArrayList<Object>();
            exchangeApplyPacket.input.add(game.gameData.exchangeData.wantPlayerId);
            exchangeApplyPacket.input.add(game.gameData.exchangeData.offerPlayerId);
            exchangeApplyPacket.input.add(game.gameData.exchangeData.wantMoney);
            exchangeApplyPacket.input.add(game.gameData.exchangeData.offerMoney);
            exchangeApplyPacket.input.add(game.gameData.exchangeData.wantFields);
            exchangeApplyPacket.input.add(game.gameData.exchangeData.offerFields);

            game.broadcastForAll(exchangeApplyPacket);
            game.gameData.exchangeData = new ExchangeData();
        }
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }

    public void setExchangeApplyPacket(BytePacket exchangeApplyPacket){this.exchangeApplyPacket = exchangeApplyPacket;}
}
