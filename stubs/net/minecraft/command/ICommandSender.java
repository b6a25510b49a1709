// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.command;

import net.minecraft.util.ChatComponentText;

public interface ICommandSender {

    /** getCommandSenderName */
    String func_70005_c_();

    /** addChatMessage */
    void func_145747_a(ChatComponentText message);
}
