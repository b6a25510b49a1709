/*
 * Implements the /mirolio operator command, which grants, revokes and lists Mirolio status by
 * calling MirolioTracker, the static store that the event handler checks by UUID. func_71515_b
 * branches on the first argument: list and cancel are matched ignoring case, and any other word is
 * taken as a player to grant, so a name equal to list or cancel is never a grant target. Granting
 * needs the player online so their profile UUID can be read. Revoking tries an online player by
 * UUID first, then falls back to a case-insensitive match on the stored name. Results go back to
 * the sender as coloured chat lines, and each grant or removal is also logged.
 */
package com.mirolio.pacifistmod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * /mirolio <player>         – grant mirolio status to a connected player by name
 * /mirolio cancel <player>  – remove mirolio status (works online or offline)
 * /mirolio list             – list every mirolio player
 *
 * Requires op level 2 (normal operator).
 */
public class MirolioCommand extends CommandBase {

    // ─────────────────────────────────────────────────────────────────────────
    //  Command identity
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public String func_71517_b() {
        // Matched against the word typed after the slash, so chat input must be /mirolio.
        return "mirolio";
    }

    /**
     * Returns the same text that func_71515_b throws when no arguments are given, so keep it in
     * step with the branches there.
     */
    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/mirolio <playerName>  |  /mirolio list  |  /mirolio cancel <playerName>";
    }

    @Override
    public int func_82362_a() {
        return 2; // op level 2
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Execution
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // With no arguments there is nothing to branch on, and this check also keeps the args[0]
        // read below in bounds.
        if (args.length == 0) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        // Only args[0] picks the branch, and words after a grant name are ignored, so '/mirolio
        // Steve x' grants Steve.
        String first = args[0];

        // ── /mirolio list ───────────────────────────────────────────────────
        if (first.equalsIgnoreCase("list")) {
            handleList(sender);
            return;
        }

        // ── /mirolio cancel <name> ──────────────────────────────────────────
        if (first.equalsIgnoreCase("cancel")) {
            // The cancel form needs its name in args[1], and anything after that is ignored.
            if (args.length < 2) {
                throw new WrongUsageException("/mirolio cancel <playerName>");
            }
            handleCancel(sender, args[1]);
            return;
        }

        // ── /mirolio <name>  (grant) ────────────────────────────────────────
        handleAdd(sender, first);
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Sub-command handlers
    // ─────────────────────────────────────────────────────────────────────────

    private void handleAdd(ICommandSender sender, String playerName) {
        // The UUID comes from the live game profile, so an offline name cannot be resolved here
        // and the grant is refused rather than stored without a UUID.
        EntityPlayerMP target = getOnlinePlayer(playerName);

        if (target == null) {
            msg(sender, EnumChatFormatting.RED,
                "Player '" + playerName + "' is not online. "
                + "They must be connected to be granted mirolio status.");
            return;
        }

        UUID uuid = target.func_146103_bH().getId();
        // The stored name comes from the entity, not from the typed argument, and it is what list
        // output and offline cancel later match against.
        String actualName = target.func_70005_c_();

        // A duplicate grant stops here, so the config is not rewritten and the target gets no
        // second message.
        if (MirolioTracker.isMirolio(uuid)) {
            msg(sender, EnumChatFormatting.YELLOW, actualName + " already has Mirolio status.");
            return;
        }

        // addMirolio updates both caches and saves the config straight away, so nothing else is
        // needed for the grant to survive a restart.
        MirolioTracker.addMirolio(uuid, actualName);

        msg(sender, EnumChatFormatting.GREEN,
            actualName + " is now a Mirolio. Mobs will ignore them, even if attacked.");

        // Notify the player if they're someone else
        if (!actualName.equalsIgnoreCase(sender.func_70005_c_())) {
            // A self-grant skips this message so the sender is not told twice, and the check
            // compares names because the sender is only read by name.
            target.func_145747_a(new ChatComponentText(
                EnumChatFormatting.GREEN + "[Mirolio] You have been granted Mirolio status by "
                + sender.func_70005_c_() + ". Mobs will now ignore you!"
            ));
        }

        // The UUID is logged with the name because the UUID is the tracker's key.
        MirolioMod.LOG.info("[MirolioMod] {} added {} (UUID: {}) to mirolio list.",
            sender.func_70005_c_(), actualName, uuid);
    }

    /**
     * An online player is removed by UUID, so a rename since the grant does not matter. An offline
     * player is removed by the first stored name that matches ignoring case, in grant order.
     */
    private void handleCancel(ICommandSender sender, String playerName) {
        // Try online first
        EntityPlayerMP online = getOnlinePlayer(playerName);
        boolean removed = false;
        // Starts as the typed name and is replaced by the live name when the player is online.
        String displayName = playerName;

        if (online != null) {
            UUID uuid = online.func_146103_bH().getId();
            displayName = online.func_70005_c_();
            // If the online player was never a mirolio, removed stays false and the stored-name
            // path is not tried.
            removed = MirolioTracker.removeMirolio(uuid);
        } else {
            // Offline removal – match stored name case-insensitively
            UUID found = MirolioTracker.removeMirolioByName(playerName);
            // A non-null UUID means an entry was removed and saved, and null means no stored name
            // matched.
            if (found != null) {
                removed = true;
                displayName = playerName; // name as typed by the sender
            }
        }

        // removed is false both when no name matched and when the online player was never listed,
        // and both cases give the same reply.
        if (removed) {
            msg(sender, EnumChatFormatting.YELLOW,
                displayName + " is no longer a Mirolio. Mobs may now target them again.");
            // Only a connected player can be told, so an offline removal reports to the sender
            // alone.
            if (online != null) {
                online.func_145747_a(new ChatComponentText(
                    EnumChatFormatting.YELLOW + "[Mirolio] Your Mirolio status was removed by "
                    + sender.func_70005_c_() + ". Mobs can target you again."
                ));
            }
            MirolioMod.LOG.info("[MirolioMod] {} removed {} from mirolio list.",
                sender.func_70005_c_(), displayName);
        } else {
            // This echoes the typed name, because neither a live nor a stored name was confirmed.
            msg(sender, EnumChatFormatting.RED,
                "'" + playerName + "' is not in the Mirolio list.");
        }
    }

    /**
     * Reads the tracker's unmodifiable view, which keeps grant order, and prints a header with the
     * count followed by one line per player.
     */
    private void handleList(ICommandSender sender) {
        Map<UUID, String> pacifists = MirolioTracker.getAllPacifists();

        if (pacifists.isEmpty()) {
            msg(sender, EnumChatFormatting.YELLOW, "No players currently have Mirolio status.");
            return;
        }

        sender.func_145747_a(new ChatComponentText(
            EnumChatFormatting.GOLD + "--- Mirolio Players (" + pacifists.size() + ") ---"
        ));

        // The online tag comes from a lookup by the stored name, so it shows whoever is connected
        // under that name.
        for (Map.Entry<UUID, String> entry : pacifists.entrySet()) {
            String name = entry.getValue();
            UUID uuid = entry.getKey();

            // Check online status for colour coding
            boolean isOnline = getOnlinePlayer(name) != null;
            String onlineTag = isOnline
                ? EnumChatFormatting.GREEN + " [online]"
                : EnumChatFormatting.GRAY + " [offline]";

            sender.func_145747_a(new ChatComponentText(
                EnumChatFormatting.AQUA + "  " + name
                + onlineTag
                + EnumChatFormatting.DARK_GRAY + " (" + uuid + ")"
            ));
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Tab completion
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        // For the first word the candidates are list, cancel and every name in the server's
        // username array, all passed to func_71530_a with args.
        if (args.length == 1) {
            // Offer sub-commands + online player names
            List<String> options = new ArrayList<>();
            options.add("list");
            options.add("cancel");
            String[] onlineNames = MinecraftServer.func_71276_C()
                .func_71213_z(); // MCP: getAllUsernames
            Collections.addAll(options, onlineNames);
            return func_71530_a(args, options.toArray(new String[0]));
        }
        // After cancel the candidates are the stored names, so offline Mirolio players can be
        // completed too. Any other position returns null.
        if (args.length == 2 && args[0].equalsIgnoreCase("cancel")) {
            // Tab-complete with currently mirolio names
            List<String> names = new ArrayList<>(MirolioTracker.getAllPacifists().values());
            return func_71530_a(args, names.toArray(new String[0]));
        }
        return null;
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Returns the online EntityPlayerMP with the given name,
     * or null if they are not connected.
     */
    private static EntityPlayerMP getOnlinePlayer(String name) {
        // Grant, cancel and list all treat a null result as not connected.
        return MinecraftServer.func_71276_C()
            .func_71203_ab()
            .func_152612_a(name); // MCP: getPlayerByUsername(String)
    }

    /**
     * The colour code is prefixed so the whole line takes that colour, and every single-line reply
     * to the sender goes through here.
     */
    private static void msg(ICommandSender sender, EnumChatFormatting colour, String text) {
        sender.func_145747_a(new ChatComponentText(colour + text));
    }

}
