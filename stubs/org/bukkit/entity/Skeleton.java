/* Stand-in for the game server's plug-in API (not the real one): a skeleton, plain or wither. */
package org.bukkit.entity;

import org.bukkit.World;

public class Skeleton extends LivingEntity {

    public enum SkeletonType {
        NORMAL, WITHER
    }

    private final SkeletonType skeletonType;

    public Skeleton(World world, SkeletonType skeletonType) {
        super(EntityType.SKELETON, world);
        this.skeletonType = skeletonType;
    }

    public SkeletonType getSkeletonType() {
        return skeletonType;
    }
}
