// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

/** A dedicated server in offline mode; as a command sender it is the console, named "Server". */
public class MinecraftServer implements ICommandSender {

    private static MinecraftServer running;

    public final World world = new World(false);
    public final List<String> chat = new ArrayList<>();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();
    private final Map<String, CommandBase> commands = new HashMap<>();

    public MinecraftServer() {
        running = this;
    }

    /** getServer */
    public static MinecraftServer func_71276_C() {
        return running;
    }

    /** getConfigurationManager */
    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    /** getAllUsernames */
    public String[] func_71213_z() {
        String[] names = new String[configurationManager.players.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = configurationManager.players.get(i).func_70005_c_();
        }
        return names;
    }

    public String func_70005_c_() {
        return "Server";
    }

    public void func_145747_a(ChatComponentText message) {
        chat.add(message.text);
        System.out.println("[to Server] " + message.text);
    }

    /** Logs a player in with the offline-mode UUID made from the name. */
    public EntityPlayerMP login(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        EntityPlayerMP player = new EntityPlayerMP(world, new GameProfile(uuid, name));
        configurationManager.players.add(player);
        return player;
    }

    public void registerCommand(CommandBase command) {
        commands.put(command.func_71517_b(), command);
    }

    /** Runs a command line, with or without its slash, refusing a sender below the command's level. */
    public void runCommand(ICommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        CommandBase command = commands.get(words[0]);
        int level = sender instanceof EntityPlayerMP ? ((EntityPlayerMP) sender).opLevel : 4;
        if (command == null) {
            sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + "Unknown command."));
        } else if (level < command.func_82362_a()) {
            sender.func_145747_a(new ChatComponentText(
                EnumChatFormatting.RED + "You do not have permission to use this command."));
        } else {
            try {
                command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
            } catch (WrongUsageException e) {
                sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + "Usage: " + e.getMessage()));
            }
        }
    }

    /** The tab completions that the command offers for a partly typed line. */
    public List complete(ICommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return commands.get(words[0]).func_71516_a(sender, Arrays.copyOfRange(words, 1, words.length));
    }
}
