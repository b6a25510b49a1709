/*
 * Registers the mod with Forge and wires it up in three stages. Pre-initialisation loads the
 * Mirolio list into MirolioTracker from the suggested config file. Initialisation registers
 * MirolioEventHandler on the Forge event bus, and server start registers the /mirolio command.
 */
package com.mirolio.pacifistmod;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * acceptableRemoteVersions '*' lets any remote side connect, so clients need not have the mod
 * installed.
 */
@Mod(
    modid = MirolioMod.MODID,
    version = Tags.VERSION,
    name = "Mirolio Mod",
    acceptedMinecraftVersions = "1.7.10",
    acceptableRemoteVersions = "*"
)
public class MirolioMod {

    public static final String MODID = "pacifistmod";
    public static final String VERSION = Tags.VERSION;
    public static final String NAME    = "Mirolio Mod";
    /**
     * Shared by the command, event handler and tracker through MirolioMod.LOG.
     */
    public static final Logger LOG = LogManager.getLogger(NAME);

    @Mod.Instance(MODID)
    public static MirolioMod instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Persist mirolio list next to the other Forge config files
        MirolioTracker.init(event.getSuggestedConfigurationFile());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new MirolioEventHandler());
        LOG.info("MirolioMod initialised. Use /mirolio <player> to grant mirolio status.");
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Register the /mirolio command
        event.registerServerCommand(new MirolioCommand());
    }
}
