// Stand-in for the host (Forge), not the real one: only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;

/** Posted whenever a mob picks an attack target. */
public class LivingSetAttackTargetEvent extends LivingEvent {

    public final EntityLivingBase target;

    public LivingSetAttackTargetEvent(EntityLivingBase entity, EntityLivingBase target) {
        super(entity);
        this.target = target;
    }
}
