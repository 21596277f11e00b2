/* Stand-in for the game server's plug-in API (not the real one): a player clicks a slot of an inventory, its own or an open chest's. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Player whoClicked;
    private final Inventory clicked;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(Player whoClicked, Inventory clicked, int slot, ClickType click) {
        this.whoClicked = whoClicked;
        this.clicked = clicked;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public Inventory getClickedInventory() {
        return clicked;
    }
}
