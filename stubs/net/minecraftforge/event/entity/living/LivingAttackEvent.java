// Stand-in for the host (Forge), not the real one: only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

/** Posted when damage reaches a living entity; cancelled means no damage. */
public class LivingAttackEvent extends LivingEvent {

    public final DamageSource source;

    public LivingAttackEvent(EntityLivingBase entity, DamageSource source) {
        super(entity);
        this.source = source;
    }
}
