/*
 * Turns broken skull blocks into the plugin's own head items. One method rebuilds player heads
 * from the skull's owner name, and the other rebuilds mob heads whose owner matches a configured
 * mob skin. The split rests on HeadHandler.getMobs, whose keys are skin owner names.
 */
package pw.fenrirel.sellheads.events;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

import pw.fenrirel.sellheads.handlers.HeadHandler;

/**
 * Both handlers skip block breaks that are already cancelled. Each cancels the skull breaks it
 * handles, so the vanilla skull drop never happens; the block is cleared and a custom head dropped
 * instead.
 */
public class SkullBreakEvent implements Listener {

    @EventHandler
    public void onPlayerSkullBreak(BlockBreakEvent event){
        if(event.getBlock() == null) return;

        // Besides breaks cancelled by other plugins, this check also stops the second of these two
        // methods from acting once the first has cancelled the same break.
        if(event.isCancelled()) return;

        Block block = event.getBlock();

        if(!block.getType().equals(Material.SKULL)) return;

        if(!(block.getState() instanceof Skull)) return;

        Skull skull = (Skull) block.getState();

        String ownerName = skull.getOwner();

        if(ownerName == null) return;

        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();

        // Mob heads are handled by onMobSkullBreak
        for(String s : mobs.keySet()){
            if(ownerName.equalsIgnoreCase(s)){
                return;
            }
        }

        // The name is resolved to a UUID only so getPlayerSkull can look the player up again for
        // the display name and a price derived from that player's balance.
        OfflinePlayer owner = Bukkit.getOfflinePlayer(ownerName);

        event.setCancelled(true);

        block.setType(Material.AIR);

        ItemStack item = HeadHandler.getInstance().getPlayerSkull(owner.getUniqueId());

        block.getWorld().dropItemNaturally(block.getLocation(), item);

    }

    @EventHandler
    public void onMobSkullBreak(BlockBreakEvent event){

        if(event.getBlock() == null)return;

        if(event.isCancelled()) return;

        Block block = event.getBlock();

        if(!block.getType().equals(Material.SKULL)) return;

        if(!(block.getState() instanceof Skull)) return;

        Skull skull = (Skull) block.getState();

        String ownerName = skull.getOwner();

        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();

        // Exact, case-sensitive lookup against the configured skin names; the value is the mob's
        // config name, such as CAVE SPIDER, used for the display name and the price key.
        if(!mobs.containsKey(ownerName)) return;

        event.setCancelled(true);

        block.setType(Material.AIR);

        ItemStack item = HeadHandler.getInstance().getMobSkull(ownerName, mobs.get(ownerName));

        block.getWorld().dropItemNaturally(block.getLocation(), item);
    }

}
