// Stand-in for the host (Forge), not the real one: only what the mod calls.
package net.minecraftforge.common.config;

/** A string list entry of a Configuration. */
public class Property {

    String[] values;
    String comment;

    Property(String[] values) {
        this.values = values;
    }

    /** Replaces the list; Configuration.save then writes it. */
    public void set(String[] values) {
        this.values = values;
    }
}
