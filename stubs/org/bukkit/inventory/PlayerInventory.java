/* Stand-in for the game server's plug-in API (not the real one): a player's 36 slots and the slot it holds. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(36);
    }

    /** The first slot with nothing in it, or -1 when the inventory is full. */
    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || slots[i].getType() == Material.AIR) {
                return i;
            }
        }
        return -1;
    }

    /** Adds onto a similar stack, else into the first empty slot; with neither, the item is lost. */
    public void addItem(ItemStack item) {
        for (ItemStack stack : slots) {
            if (item.isSimilar(stack)) {
                stack.setAmount(stack.getAmount() + item.getAmount());
                return;
            }
        }
        int empty = firstEmpty();
        if (empty >= 0) {
            slots[empty] = item.clone();
        }
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    /** The held stack itself, so that changes to it change the slot, as on a server; AIR when the slot is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack held = slots[heldItemSlot];
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    /** The single-hand getter of older servers: the same as getItemInMainHand. */
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }
}
