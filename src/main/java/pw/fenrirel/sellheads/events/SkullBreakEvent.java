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
 * Both handlers receive every block break and both cancel any skull break, so the vanilla skull
 * drop never happens; the block is cleared and a custom head dropped instead.
 */
public class SkullBreakEvent implements Listener {

    @EventHandler
    public void onPlayerSkullBreak(BlockBreakEvent event){
        if(event.getBlock() == null) return;

        Block block = event.getBlock();

        if(!block.getType().equals(Material.SKULL)) return;

        if(!(block.getState() instanceof Skull)) return;

        Skull skull = (Skull) block.getState();

        // Cancelled before the owner checks, so a skull whose owner is skipped below stays in
        // place.
        event.setCancelled(true);

        String ownerName = skull.getOwner();

        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();

        // Mob heads are handled by onNobSkullBreak
        for(String s : mobs.keySet()){
            // Case-insensitive match against the configured mob owner names.
            if(ownerName.toLowerCase().equals(s.toLowerCase())){
                return;
            }
        }

        OfflinePlayer owner = Bukkit.getOfflinePlayer(ownerName);

        // Cleared by hand because the cancelled event will not remove the block.
        block.setType(Material.AIR);

        ItemStack item = HeadHandler.getInstance().getPlayerSkull(owner.getUniqueId());

        block.getWorld().dropItemNaturally(block.getLocation(), item);

    }

    @EventHandler
    public void onNobSkullBreak(BlockBreakEvent event){

        if(event.getBlock() == null)return;

        Block block = event.getBlock();

        if(!block.getType().equals(Material.SKULL)) return;

        if(!(block.getState() instanceof Skull)) return;

        Skull skull = (Skull) block.getState();

        event.setCancelled(true);

        String ownerName = skull.getOwner();

        HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();

        // Exact, case-sensitive key lookup. Player skulls return here and get their drop from
        // onPlayerSkullBreak.
        if(!mobs.containsKey(ownerName)) return;

        block.setType(Material.AIR);

        ItemStack item = HeadHandler.getInstance().getMobSkull(ownerName, mobs.get(ownerName));

        block.getWorld().dropItemNaturally(block.getLocation(), item);
    }

}
