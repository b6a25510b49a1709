// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {

    /** worldObj */
    public final World field_70170_p;
    public final int entityId;

    public Entity(World world) {
        field_70170_p = world;
        entityId = world.spawn(this);
    }
}
