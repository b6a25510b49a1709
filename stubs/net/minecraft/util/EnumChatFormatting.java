// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.util;

public enum EnumChatFormatting {
    RED('c'), YELLOW('e'), GREEN('a'), GOLD('6'), AQUA('b'), GRAY('7'), DARK_GRAY('8');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
