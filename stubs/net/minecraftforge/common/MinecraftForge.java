// Stand-in for the host (Forge), not the real one: only what the mod calls.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {

    /** The one shared bus that the host posts its events on. */
    public static final EventBus EVENT_BUS = new EventBus();
}
