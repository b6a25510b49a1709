// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityPigZombie extends EntityCreature {

    /** angerLevel */
    private int field_70834_e;

    public EntityPigZombie(World world) {
        super(world);
    }
}
