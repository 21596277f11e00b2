/*
 * Sells heads when a player clicks a sign whose second and third lines read "sell" and "heads",
 * ignoring case. Both handlers get the same event and apply the same filters: a held item, a block
 * click on a sign, and a `SKULL_ITEM` that has meta, lore, a display name and durability 3.
 * `PlayerHeadInteract` takes skulls whose owner is not a mob key. It pays the clicker the head
 * price times the stack size and withdraws the same amount from the head's owner.
 * `MobHeadInteract` takes skulls whose owner is a mob key and only deposits. Both clear the held
 * slot before paying.
 */
package pw.fenrirel.sellheads.events;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import pw.fenrirel.sellheads.Heads;
import pw.fenrirel.sellheads.handlers.HeadHandler;
import pw.fenrirel.sellheads.handlers.MessageHandler;
import pw.fenrirel.sellheads.handlers.MoneyHandler;
import pw.fenrirel.sellheads.nms.NMSUtils;

public class InteractEvent implements Listener {

    @EventHandler
    public void PlayerHeadInteract(PlayerInteractEvent e) {
        // The held item comes from the NMS adapter, so this works the same across server versions
        // it supports.
        if(NMSUtils.getNms().getItemInHand(e.getPlayer()) == null) {
            return;
        }
        if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && !e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            return;
        }
        if(e.getClickedBlock() == null) {
            return;
        }
        Block block = e.getClickedBlock();
        if(!block.getType().equals(Material.WALL_SIGN) && !block.getType().equals(Material.SIGN_POST)) {
            return;
        }
        if(!(block.getState() instanceof Sign)) {
            return;
        }
        Sign sign = (Sign) block.getState();
        // Sign line indexes start at 0, so these are the second and third lines, the same ones
        // `SignEvents` checks.
        if(!sign.getLine(1).equalsIgnoreCase("sell") || !sign.getLine(2).equalsIgnoreCase("heads")) {
            return;
        }
        
        Player player = e.getPlayer();
        ItemStack item = NMSUtils.getNms().getItemInHand(e.getPlayer());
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
        // On `SKULL_ITEM`, durability 3 is the player-head variant, the only kind whose owner name
        // is read below.
        if(item.getDurability() != 3) {
            return;
        }
        SkullMeta m = (SkullMeta) item.getItemMeta();
        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();
        // Mob heads are sold by MobHeadInteract
        for(String s : mobs.keySet()) {
            if(m.getOwner().equalsIgnoreCase(s)) {
                return;
            }
        }
        
        // The stack size is read here because the item is set to zero amount further down.
        int itemAmount = item.getAmount();
        
        String ownerName = m.getOwner();
        OfflinePlayer owner = Bukkit.getOfflinePlayer(ownerName);
        
        // The click is cancelled before the own-head check, so the sign interaction is blocked
        // even when the sale is refused.
        e.setCancelled(true);
        
        // The check compares names, so a stack of the clicker's own head stays in hand and no
        // money moves.
        if(owner.getName().equals(player.getName())) {
            player.sendMessage(MessageHandler.getInstance().format("&cYou cannot sell your own head!"));
            e.setCancelled(true);
            return;
        }
        
        // The held stack is emptied and the held slot set to air before any money moves, so the
        // heads are gone even if a payment call fails.
        item.setType(Material.AIR);
        item.setAmount(0);
        int slot = player.getInventory().getHeldItemSlot();
        player.getInventory().setItem(slot, new ItemStack(Material.AIR));
        
        // Example: a stack of 3 with a head price of 10 deposits 30 to the clicker, then withdraws
        // 30 from the owner.
        if(itemAmount == 1) {
            double amount = MoneyHandler.getInstance().getHeadPrice(owner.getUniqueId(), Heads.getInstance().percentage);
            MoneyHandler.getInstance().depositTo(player.getUniqueId(), amount);
            player.sendMessage(MessageHandler.getInstance().format("&aYou have received " + Heads.getInstance().CurrencySymbol + amount + " for selling 1x " + owner.getName() + "'s head!"));
            // The owner is charged exactly what the seller was paid, after the deposit.
            MoneyHandler.getInstance().withdrawFrom(owner.getUniqueId(), amount);
        }else {
            double amount = MoneyHandler.getInstance().getHeadPrice(owner.getUniqueId(), Heads.getInstance().percentage) * itemAmount;
            MoneyHandler.getInstance().depositTo(player.getUniqueId(), amount);
            player.sendMessage(MessageHandler.getInstance().format("&aYou have received " + Heads.getInstance().CurrencySymbol + amount + " for selling " + itemAmount + "x " + owner.getName() + "'s head!"));
            MoneyHandler.getInstance().withdrawFrom(owner.getUniqueId(), amount);
        }
    }
    
    @EventHandler
    public void MobHeadInteract(PlayerInteractEvent e) {
        if(NMSUtils.getNms().getItemInHand(e.getPlayer()) == null) {
            return;
        }
        if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && !e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            return;
        }
        if(e.getClickedBlock() == null) {
            return;
        }
        Block block = e.getClickedBlock();
        if(!block.getType().equals(Material.WALL_SIGN) && !block.getType().equals(Material.SIGN_POST)) {
            return;
        }
        if(!(block.getState() instanceof Sign)) {
            return;
        }
        Sign sign = (Sign) block.getState();
        if(!sign.getLine(1).equalsIgnoreCase("sell") || !sign.getLine(2).equalsIgnoreCase("heads")) {
            return;
        }
        Player player = e.getPlayer();
        ItemStack item = NMSUtils.getNms().getItemInHand(e.getPlayer());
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
        SkullMeta m = (SkullMeta) item.getItemMeta();
        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();
        // Unlike the loop in `PlayerHeadInteract`, `containsKey` here matches case-sensitively.
        if(!mobs.containsKey(m.getOwner())) {
            return;
        }
        
        int itemAmount = item.getAmount();
        // A fresh mob skull is built from the owner key and its mapped value, only to read its
        // display name. That name is the key for `getMobHeadPrice`.
        String mobHeadName = HeadHandler.getInstance().getMobSkull(m.getOwner(), mobs.get(m.getOwner())).getItemMeta().getDisplayName();
        
        item.setType(Material.AIR);
        // Cancelling stops the click from acting on the sign itself.
        e.setCancelled(true);
        
        item.setAmount(0);
        int slot = player.getInventory().getHeldItemSlot();
        player.getInventory().setItem(slot, new ItemStack(Material.AIR));
        
        // Example: 4 heads priced at 5 deposit 20. No account is charged for mob heads.
        if(itemAmount == 1) {
            double amount = MoneyHandler.getInstance().getMobHeadPrice(mobHeadName);
            MoneyHandler.getInstance().depositTo(player.getUniqueId(), amount);
            player.sendMessage(MessageHandler.getInstance().format("&cYou have received " + Heads.getInstance().CurrencySymbol + amount + " for selling 1x Head!"));
        }else {
            double amount = MoneyHandler.getInstance().getMobHeadPrice(mobHeadName) * itemAmount;
            MoneyHandler.getInstance().depositTo(player.getUniqueId(), amount);
            player.sendMessage(MessageHandler.getInstance().format("&cYou have received " + Heads.getInstance().CurrencySymbol + amount + " for selling " + itemAmount + "x Heads!"));
        }
    }
    
}
