/* Stand-in for the game server's plug-in API (not the real one): how a player clicked. */
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
