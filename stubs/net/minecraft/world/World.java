// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class World {

    /** isRemote: true on a client world. */
    public final boolean field_72995_K;
    private final Map<Integer, Entity> entities = new HashMap<>();

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    /** Spawns the entity and returns the id it gets, counted from 1. */
    public int spawn(Entity entity) {
        entities.put(entities.size() + 1, entity);
        return entities.size();
    }

    /** getEntityByID: null when no such entity. */
    public Entity func_73045_a(int id) {
        return entities.get(id);
    }
}
