// Stand-in for the host's start (a dedicated server with Forge), not the real one: it loads the
// mod as the loader does and runs console lines from standard input.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import com.mirolio.pacifistmod.MirolioMod;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import net.minecraft.server.MinecraftServer;

public class ExampleServer {

    /** Starts a server with the players logged in, then loads the mod through its lifecycle. */
    public static MinecraftServer start(File configDir, String... players) {
        MinecraftServer server = new MinecraftServer();
        for (String name : players) server.login(name);
        String modId = MirolioMod.class.getAnnotation(Mod.class).modid();
        MirolioMod.instance = new MirolioMod();
        MirolioMod.instance.preInit(new FMLPreInitializationEvent(new File(configDir, modId + ".cfg")));
        MirolioMod.instance.init(new FMLInitializationEvent());
        MirolioMod.instance.serverStarting(new FMLServerStartingEvent(server));
        return server;
    }

    /** Usage: ExampleServer [player ...]; console lines are read from standard input. */
    public static void main(String[] args) throws IOException {
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        MinecraftServer server = start(new File("run/config"), args);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            if (!line.trim().isEmpty()) server.runCommand(server, line.trim());
        }
    }
}
