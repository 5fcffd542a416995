/*
 * Copies a ship's reported state from the packet output onto the sender's player data, then asks
 * the game to update it; the seven values come in the fixed order of the casts below.
 */
package game.events;

import core.events.BaseEventHandler;
import core.geom.Point;
import core.geom.Vector3D;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;

import game.space.Game;

public class ShipStatusEventHandler extends BaseEventHandler {
    private Game game;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        // The engine is on only when the first value is 1; any other number means off.
        from.data.engineStatus = (Integer) packet.output.get(0) == 1;
        from.data.currentPosition = (Vector3D) packet.output.get(1);
        from.data.currentSpeed = (Double) packet.output.get(2);
        from.data.currentRotation = (Vector3D) packet.output.get(3);
        from.data.rotationNormal = (Vector3D) packet.output.get(4);
        from.data.rotationRateMax = (Point) packet.output.get(5);
        from.data.rotationRate = (Point) packet.output.get(6);
        game.updateShipStatus(from);
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
