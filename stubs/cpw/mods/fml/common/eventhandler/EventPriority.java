// Stand-in for the host (Forge Mod Loader), not the real one: only what the mod calls.
package cpw.mods.fml.common.eventhandler;

/** Declared highest first, so the natural order is the order of calling. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
