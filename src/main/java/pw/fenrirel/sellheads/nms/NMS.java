/*
 * Abstracts fetching the item a player holds across server versions.
 */
package pw.fenrirel.sellheads.nms;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface NMS
{
    public ItemStack getItemInHand(Player p);
}
