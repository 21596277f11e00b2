/*
 * Rebuilds a head when the player middle-clicks it in an inventory while not in creative. The
 * skull must be a `SKULL_ITEM` with meta, lore, a display name and durability 3. Both handlers get
 * every click and apply the same filters. `PlayerHeadClick` rebuilds heads whose owner is not a
 * mob key, through `getPlayerSkull` or `getCustomPlayerSkull`. `MobHeadClick` rebuilds mob heads
 * through `getMobSkull`. Each keeps the stack size and writes the new stack into the clicked slot.
 */
package pw.fenrirel.sellheads.events;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import pw.fenrirel.sellheads.handlers.HeadHandler;
import pw.fenrirel.sellheads.handlers.MessageHandler;

public class InventoryEvents implements Listener {

    @EventHandler
    public void PlayerHeadClick(InventoryClickEvent event) {
        if(event.getCurrentItem() == null) {
            return;
        }
        ItemStack item = event.getCurrentItem();
        if(!item.getType().equals(Material.SKULL_ITEM)) {
            return;
        }
        if(!item.hasItemMeta()) {
            return;
        }
        if(!item.getItemMeta().hasLore()) {
            return;
        }
        if(item.getItemMeta().getDisplayName() == null) {
            return;
        }
        if(item.getDurability() != 3) {
            return;
        }
        // Only a middle click triggers a rebuild. Every other click type passes through untouched.
        if(!event.getClick().equals(ClickType.MIDDLE)) {
            return;
        }
        // In creative mode the click is cancelled and a message is sent, so nothing is rebuilt.
        if(event.getWhoClicked().getGameMode().equals(GameMode.CREATIVE)) {
            event.setCancelled(true);
            event.getWhoClicked().sendMessage(MessageHandler.getInstance().format("&cYou can only update heads in survival mode!"));
            return;
        }
        SkullMeta m = (SkullMeta) item.getItemMeta();
        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();
        // Mob heads are updated by MobHeadClick
        for(String s : mobs.keySet()) {
            if(m.getOwner().equalsIgnoreCase(s)) {
                return;
            }
        }   
        // The stack size is kept so the rebuilt item replaces the whole stack, not just one head.
        int amount = item.getAmount();
        String ownerName = m.getOwner();
        OfflinePlayer owner = Bukkit.getOfflinePlayer(ownerName);
        
        ItemStack stack;
        // A single head uses `getPlayerSkull`. Larger stacks go through `getCustomPlayerSkull`,
        // which takes the amount.
        if(amount == 1) {
            stack = HeadHandler.getInstance().getPlayerSkull(owner.getUniqueId());
        }else {
            stack = HeadHandler.getInstance().getCustomPlayerSkull(owner.getUniqueId(), amount);
        }
        // Cancelling stops the click's default handling from moving the old item after the slot is
        // replaced.
        event.setCancelled(true);
        // `getSlot()` is the index within the clicked inventory, which is why it is paired with
        // `getClickedInventory()`.
        int slot = event.getSlot();
        event.getClickedInventory().setItem(slot, stack);

    }
    @EventHandler
    public void MobHeadClick(InventoryClickEvent event) {
        if(event.getCurrentItem() == null) {
            return;
        }
        ItemStack item = event.getCurrentItem();
        if(!item.getType().equals(Material.SKULL_ITEM)) {
            return;
        }
        if(!item.hasItemMeta()) {
            return;
        }
        if(!item.getItemMeta().hasLore()) {
            return;
        }
        if(item.getItemMeta().getDisplayName() == null) {
            return;
        }
        if(item.getDurability() != 3) {
            return;
        }
        if(!event.getClick().equals(ClickType.MIDDLE)) {
            return;
        }
        if(event.getWhoClicked().getGameMode().equals(GameMode.CREATIVE)) {
            event.setCancelled(true);
            event.getWhoClicked().sendMessage(MessageHandler.getInstance().format("&cYou can only update heads in survival mode!"));
            return;
        }
        SkullMeta m = (SkullMeta) item.getItemMeta();
        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();
        if(!mobs.containsKey(m.getOwner())) {
            return;
        }
        
        int amount = item.getAmount();
        String ownerName = m.getOwner();
        // The mob map's value for this owner key is the second argument `getMobSkull` needs.
        String name = mobs.get(ownerName);
        
        ItemStack stack;
        if(amount == 1) {
            stack = HeadHandler.getInstance().getMobSkull(ownerName, name);
        }else {
            // Both branches build the same skull, and only larger stacks have their amount set
            // afterwards. Example: 5 heads become a fresh skull with amount 5.
            stack = HeadHandler.getInstance().getMobSkull(ownerName, name);
            stack.setAmount(amount);
        }
        event.setCancelled(true);
        int slot = event.getSlot();
        event.getClickedInventory().setItem(slot, stack);
    }
    
}
