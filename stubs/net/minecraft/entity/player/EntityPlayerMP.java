// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/** A connected player. */
public class EntityPlayerMP extends EntityPlayer implements ICommandSender {

    /** 4 for an op, 0 for other players. */
    public int opLevel;
    public final List<String> chat = new ArrayList<>();

    public EntityPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }

    public String func_70005_c_() {
        return func_146103_bH().getName();
    }

    public void func_145747_a(ChatComponentText message) {
        chat.add(message.text);
        System.out.println("[to " + func_70005_c_() + "] " + message.text);
    }
}
