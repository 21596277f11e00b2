/*
 * Drops heads when entities die. Both handlers receive every `EntityDeathEvent`. `PlayerDeath`
 * drops the dead player's skull where they died. `MobDeath` turns the entity type into a mob name
 * through `getMobNameType`. It passes flags for wither skeletons and elder guardians, then drops a
 * mob skull only when that name is a key or a value in `getMobs()`.
 */
package pw.fenrirel.sellheads.events;

import java.util.HashMap;

import org.bukkit.entity.Guardian;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import pw.fenrirel.sellheads.Heads;
import pw.fenrirel.sellheads.handlers.HeadHandler;

public class DeathEvent implements Listener {

    @EventHandler
    public void PlayerDeath(EntityDeathEvent e) {
        if(e.getEntity() instanceof Player) {
            Player dead = (Player) e.getEntity();
            ItemStack item = HeadHandler.getInstance().getPlayerSkull(dead.getUniqueId());
            // The skull is added as a separate world drop, so the player's normal death drops are
            // untouched.
            dead.getWorld().dropItemNaturally(dead.getLocation(), item);
        }
    }
    @EventHandler
    public void MobDeath(EntityDeathEvent e) {
        if(e.getEntity() instanceof Skeleton) {
            Skeleton skeleton = (Skeleton) e.getEntity();
            
            // The empty string is always replaced in one of the two branches below.
            String name = "";
            // A wither skeleton shares its entity type with a plain skeleton, so the skeleton type
            // decides the second flag.
            if(skeleton.getSkeletonType().equals(Skeleton.SkeletonType.WITHER)) {
                name = HeadHandler.getInstance().getMobNameType(e.getEntityType().toString(), true, false);
            }else {
                 name = HeadHandler.getInstance().getMobNameType(e.getEntityType().toString(), false, false);
            }
            HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();
            // The name is checked against both keys and values, so a match on either side still
            // leads to `getSkin(name)` and a drop.
            if(mobs.containsKey(name) || mobs.containsValue(name)) {
                ItemStack item = HeadHandler.getInstance().getMobSkull(HeadHandler.getInstance().getSkin(name), name);
                skeleton.getWorld().dropItemNaturally(skeleton.getLocation(), item);
            }
        }else if(e.getEntity() instanceof Guardian) {
            Guardian g = (Guardian) e.getEntity();
            
            String name = "";
            // An elder guardian shares the entity type of a guardian, so `isElder()` sets the
            // third flag.
            if(g.isElder()) {
                name = HeadHandler.getInstance().getMobNameType(e.getEntityType().toString(), false, true);
            }else {
                name = HeadHandler.getInstance().getMobNameType(e.getEntityType().toString(), false, false);
            }
            HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();
            if(mobs.containsKey(name) || mobs.containsValue(name)) {
                ItemStack item = HeadHandler.getInstance().getMobSkull(HeadHandler.getInstance().getSkin(name), name);
                g.getWorld().dropItemNaturally(g.getLocation(), item);
            }
        }else {
            // Players are skipped here because `PlayerDeath` already drops their skull.
            if(e.getEntity() instanceof Player) {
                return;
            }
            String name = HeadHandler.getInstance().getMobNameType(e.getEntityType().toString(), false, false);
            HashMap<String, String> mobs = HeadHandler.getInstance().getMobs();
            // The resolved name is logged to the console on each such death, even when no head is
            // dropped.
            Heads.getInstance().logger.sendMessage(name);
            if(mobs.containsKey(name) || mobs.containsValue(name)) {
                ItemStack item = HeadHandler.getInstance().getMobSkull(HeadHandler.getInstance().getSkin(name), name);
                e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), item);
            }
        }
    }
    
}
