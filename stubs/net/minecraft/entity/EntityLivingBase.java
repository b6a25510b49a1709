// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLivingBase extends Entity {

    private EntityLivingBase revengeTarget;

    public EntityLivingBase(World world) {
        super(world);
    }

    /** getAITarget: the revenge target. */
    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    /** setRevengeTarget */
    public void func_70604_c(EntityLivingBase target) {
        revengeTarget = target;
    }
}
