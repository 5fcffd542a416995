/*
 * Applies a skill on request: the packet output gives an item id and a target player's id, looked
 * up in session 2, and Game.applySkill gets the sender, item and target.
 */
package game.events;

import core.events.BaseEventHandler;
import core.net.PlayerConnection;
import core.net.packets.BytePacket;
import core.threading.SessionManager;

import game.space.Game;

public class ApplySkillEventHandler extends BaseEventHandler {
    private SessionManager sessionManager;
    private Game game;

    @Override
    public void handle(BytePacket packet, PlayerConnection from) {
        int itemId = (Integer) packet.output.get(0);
        // An id not among session 2's clients gives a null target.
        PlayerConnection target = sessionManager.getSession(2).get((Integer) packet.output.get(1));
        game.applySkill(from, itemId, target);
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
