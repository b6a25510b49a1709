// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityCreature extends EntityLiving {

    /** entityToAttack */
    private Entity field_70789_a;

    public EntityCreature(World world) {
        super(world);
    }
}
