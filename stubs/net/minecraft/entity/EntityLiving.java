// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;

public class EntityLiving extends EntityLivingBase {

    private EntityLivingBase attackTarget;

    public EntityLiving(World world) {
        super(world);
    }

    /** getAttackTarget */
    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    /** setAttackTarget: sets it, then posts LivingSetAttackTargetEvent. */
    public void func_70624_b(EntityLivingBase target) {
        attackTarget = target;
        MinecraftForge.EVENT_BUS.post(new LivingSetAttackTargetEvent(this, target));
    }
}
