/* Stand-in for the game server's plug-in API (not the real one): a row of slots, such as a chest's or a player's. */
package org.bukkit.inventory;

public class Inventory {

    protected final ItemStack[] slots;

    public Inventory(int size) {
        slots = new ItemStack[size];
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }
}
