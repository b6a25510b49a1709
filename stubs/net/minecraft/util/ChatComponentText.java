// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.util;

/** A chat line. */
public class ChatComponentText {

    public final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }
}
