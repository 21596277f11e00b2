/* Stand-in for the game server's plug-in API (not the real one): the world, which keeps the items dropped on the ground. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    private final List<ItemStack> ground = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        ground.add(item.clone());
    }

    /** The items lying on the ground; the stand-in server picks them up from here. */
    public List<ItemStack> getGround() {
        return ground;
    }
}
