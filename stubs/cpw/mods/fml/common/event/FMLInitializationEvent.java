// Stand-in for the host (Forge Mod Loader), not the real one: only what the mod calls.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {}
