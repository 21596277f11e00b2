/* Stand-in for the game server's plug-in API (not the real one): how a slot was clicked. */
package org.bukkit.event.inventory;

public enum ClickType {
    MIDDLE
}
