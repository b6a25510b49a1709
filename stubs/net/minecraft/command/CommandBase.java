// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase {

    /** getCommandName */
    public abstract String func_71517_b();

    /** getCommandUsage */
    public abstract String func_71518_a(ICommandSender sender);

    /** processCommand */
    public abstract void func_71515_b(ICommandSender sender, String[] args);

    /** getRequiredPermissionLevel */
    public int func_82362_a() {
        return 4;
    }

    /** addTabCompletionOptions */
    public List func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    /** getListOfStringsMatchingLastWord: the options that begin with the last argument, ignoring case. */
    public static List<String> func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1];
        List<String> matching = new ArrayList<>();
        for (String option : options) {
            if (option.regionMatches(true, 0, last, 0, last.length())) matching.add(option);
        }
        return matching;
    }
}
