// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityWither extends EntityCreature {

    private final int[] headTargets = new int[3];

    public EntityWither(World world) {
        super(world);
    }

    /** The entity id that the head targets, 0 for none. */
    public int func_82203_t(int head) {
        return headTargets[head];
    }

    public void func_82211_c(int head, int entityId) {
        headTargets[head] = entityId;
    }
}
