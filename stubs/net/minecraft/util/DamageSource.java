// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {

    private final Entity entity;

    /** The entity that dealt the damage, null for environmental damage. */
    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    public Entity func_76346_g() {
        return entity;
    }
}
