/* Stand-in for the game server's plug-in API (not the real one): the item and block types the plug-in uses. */
package org.bukkit;

public enum Material {
    AIR, SKULL, SKULL_ITEM, SIGN_POST, WALL_SIGN
}
