/*
 * Asks the shop controller for the items list on behalf of the sender; the packet's content is
 * never read, only who sent it.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.shop.ShopController;

public class ItemsListEventHandler extends BaseEventHandler {
    private ShopController shopController;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        shopController.requestItemsList(from);
    }

    public void setShopController(ShopController shopController) {
        this.shopController = shopController;
    }
}
