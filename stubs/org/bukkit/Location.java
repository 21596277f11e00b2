/* Stand-in for the game server's plug-in API (not the real one): a place in the world; the stand-in world has no coordinates. */
package org.bukkit;

public class Location {
}
