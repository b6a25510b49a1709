// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityArrow extends Entity {

    /** shootingEntity, may be null */
    public Entity field_70250_c;

    public EntityArrow(World world, Entity shooter) {
        super(world);
        field_70250_c = shooter;
    }
}
