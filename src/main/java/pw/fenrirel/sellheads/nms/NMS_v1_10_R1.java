/*
 * Returns the player's main-hand item through the inventory's main-hand accessor for v1_10_R1.
 */
package pw.fenrirel.sellheads.nms;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NMS_v1_10_R1 implements NMS
{
    @Override
    public ItemStack getItemInHand(Player p)
    {
        return p.getInventory().getItemInMainHand();
    }
}
