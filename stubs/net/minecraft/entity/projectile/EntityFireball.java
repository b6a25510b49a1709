// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityFireball extends Entity {

    /** shootingEntity, may be null */
    public EntityLivingBase field_70235_a;

    public EntityFireball(World world, EntityLivingBase shooter) {
        super(world);
        field_70235_a = shooter;
    }
}
