// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityEnderman extends EntityCreature {

    private boolean screaming;

    public EntityEnderman(World world) {
        super(world);
    }

    /** setScreaming */
    public void func_70819_e(boolean screaming) {
        this.screaming = screaming;
    }

    public boolean isScreaming() {
        return screaming;
    }
}
