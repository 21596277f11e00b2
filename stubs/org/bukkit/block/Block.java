/* Stand-in for the game server's plug-in API (not the real one): a placed block and its state (a Sign or a Skull). */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final Object state;
    private final World world;
    private final Location location = new Location();
    private Material type;

    public Block(Material type, Object state, World world) {
        this.type = type;
        this.state = state;
        this.world = world;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Object getState() {
        return state;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }
}
