// Stand-in for the host (Forge Mod Loader), not the real one: only what the mod calls.
package cpw.mods.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {

    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    /** Adds the command to the running server, which dispatches to it by its name. */
    public void registerServerCommand(CommandBase command) {
        server.registerCommand(command);
    }
}
