/* Stand-in for the game server's plug-in API (not the real one): a guardian, plain or elder. */
package org.bukkit.entity;

import org.bukkit.World;

public class Guardian extends LivingEntity {

    private final boolean elder;

    public Guardian(World world, boolean elder) {
        super(EntityType.GUARDIAN, world);
        this.elder = elder;
    }

    public boolean isElder() {
        return elder;
    }
}
