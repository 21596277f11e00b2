/*
 * Drops the victim's skull where they died whenever a player is killed by another player.
 */
package pw.fenrirel.sellheads.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import pw.fenrirel.sellheads.handlers.HeadHandler;

public class KillEvent implements Listener {

    @EventHandler
    public void Kill(EntityDeathEvent e) {
        // `getKiller()` is only a `Player` for player kills, so deaths from mobs or the
        // environment drop nothing here.
        if(e.getEntity() instanceof Player && e.getEntity().getKiller() instanceof Player) {
            Player dead = (Player) e.getEntity();
            ItemStack item = HeadHandler.getInstance().getPlayerSkull(dead.getUniqueId());
            dead.getWorld().dropItemNaturally(dead.getLocation(), item);
        }
    }
    
}
