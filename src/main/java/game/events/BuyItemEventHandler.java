/*
 * Passes a buy request to the shop controller: the first value of the packet output is taken as
 * the item id, cast to Integer.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.shop.ShopController;

public class BuyItemEventHandler extends BaseEventHandler {
    private ShopController shopController;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        shopController.buyItem(from, (Integer) packet.output.get(0));
    }

    public void setShopController(ShopController shopController) {
        this.shopController = shopController;
    }
}
