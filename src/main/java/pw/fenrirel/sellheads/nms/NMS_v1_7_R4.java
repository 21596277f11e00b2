/*
 * Returns the player's held item using the inventory's single-hand getItemInHand accessor.
 */
package pw.fenrirel.sellheads.nms;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NMS_v1_7_R4 implements NMS
{
    @Override
    public ItemStack getItemInHand(Player p)
    {
        return p.getInventory().getItemInHand();
    }
}
