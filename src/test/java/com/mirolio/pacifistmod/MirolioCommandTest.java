/*
 * Drives the /mirolio command end to end: each test starts a server with the named players logged
 * in and runs the mod's preInit, init and serverStarting against its own temporary config folder.
 * It then issues command lines as the console or as a player. Results are read back from the chat
 * lines each sender received, from MirolioTracker's UUID-to-name map and from the pacifistmod.cfg
 * file under that folder. Calling start again over the same folder, with nobody online, acts as a
 * restart.
 */
package com.mirolio.pacifistmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.ExampleServer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** The /mirolio jobs, with the mod started through its lifecycle as the host does. */
class MirolioCommandTest {

    @TempDir
    File config;

    /**
     * Set by start; player() and the chat assertions read it, so each test must call start first.
     */
    private MinecraftServer server;

    /**
     * Returns the first named player, or null when no names are given, which is how the restart
     * tests start an empty server.
     */
    private EntityPlayerMP start(String... players) {
        server = ExampleServer.start(config, players);
        return players.length == 0 ? null : player(players[0]);
    }

    private EntityPlayerMP player(String name) {
        return server.func_71203_ab().func_152612_a(name);
    }

    private static UUID uuid(EntityPlayerMP player) {
        return player.func_146103_bH().getId();
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty, so it is only used after a command
     * has replied.
     */
    private static String last(List<String> chat) {
        return chat.get(chat.size() - 1);
    }

    @Test
    void grantStoresOnlinePlayerUnderOwnSpelling() throws Exception {
        EntityPlayerMP alice = start("Alice", "Bob");
        // The leading slash is stripped by runCommand. The typed "aLICE" still finds the online
        // player, and the reply and stored name use the player's own spelling, "Alice".
        server.runCommand(server, "/mirolio aLICE");
        assertEquals("§aAlice is now a Mirolio. Mobs will ignore them, even if attacked.", last(server.chat));
        assertEquals("§a[Mirolio] You have been granted Mirolio status by Server. Mobs will now ignore you!",
            last(alice.chat));
        // Comparing with a singleton map proves that Alice is the only entry and that she is keyed
        // by her UUID.
        assertEquals(Collections.singletonMap(uuid(alice), "Alice"), MirolioTracker.getAllPacifists());
        String file = new String(Files.readAllBytes(new File(config, "pacifistmod.cfg").toPath()),
            StandardCharsets.UTF_8);
        assertTrue(file.contains("Alice=" + uuid(alice)));

        // The same name without a slash is reported as already granted rather than stored twice.
        server.runCommand(server, "mirolio Alice");
        assertEquals("§eAlice already has Mirolio status.", last(server.chat));
        // Carol never logged in, so the grant is refused: only connected players can be granted.
        server.runCommand(server, "mirolio Carol");
        assertEquals("§cPlayer 'Carol' is not online. They must be connected to be granted mirolio status.",
            last(server.chat));

        // A player granting themselves is not told twice
        EntityPlayerMP bob = player("Bob");
        // At the default opLevel of 0, runCommand would refuse Bob, as the permission test shows.
        bob.opLevel = 4;
        server.runCommand(bob, "mirolio bob");
        // Bob gets only the confirmation sent to the sender. He does not also get the "granted by"
        // notice that a target receives when someone else grants them.
        assertEquals(Collections.singletonList("§aBob is now a Mirolio. Mobs will ignore them, even if attacked."),
            bob.chat);
    }

    @Test
    void cancelRemovesOnlineByUuidAndOfflineByStoredName() {
        EntityPlayerMP alice = start("Alice", "Bob");
        EntityPlayerMP bob = player("Bob");
        server.runCommand(server, "mirolio Alice");
        server.runCommand(server, "mirolio Bob");

        server.runCommand(server, "mirolio cancel alice");
        assertEquals("§eAlice is no longer a Mirolio. Mobs may now target them again.", last(server.chat));
        assertEquals("§e[Mirolio] Your Mirolio status was removed by Server. Mobs can target you again.",
            last(alice.chat));
        assertFalse(MirolioTracker.isMirolio(uuid(alice)));

        // Taking Bob out of the player list makes him offline without a logout, so the cancel
        // below can only match his stored name.
        server.func_71203_ab().players.remove(bob);
        server.runCommand(server, "mirolio cancel BOB");
        // The reply echoes the typed "BOB", not the stored "Bob".
        assertEquals("§eBOB is no longer a Mirolio. Mobs may now target them again.", last(server.chat));
        assertTrue(MirolioTracker.getAllPacifists().isEmpty());

        server.runCommand(server, "mirolio cancel Carol");
        assertEquals("§c'Carol' is not in the Mirolio list.", last(server.chat));
        // A cancel with no name gets its own usage line, narrower than the bare /mirolio usage.
        server.runCommand(server, "mirolio cancel");
        assertEquals("§cUsage: /mirolio cancel <playerName>", last(server.chat));
    }

    @Test
    void listShowsPlayersInGrantOrderWithOnlineState() {
        EntityPlayerMP bob = start("Bob", "Alice");
        server.runCommand(server, "mirolio list");
        assertEquals("§eNo players currently have Mirolio status.", last(server.chat));

        EntityPlayerMP alice = player("Alice");
        server.runCommand(server, "mirolio Bob");
        server.runCommand(server, "mirolio Alice");
        // Removing Alice makes her line show [offline], while her UUID still comes from the stored
        // entry.
        server.func_71203_ab().players.remove(alice);
        // Clearing the console chat lets the whole list output be compared line for line.
        server.chat.clear();
        server.runCommand(server, "mirolio list");
        assertEquals(Arrays.asList(
            "§6--- Mirolio Players (2) ---",
            "§b  Bob§a [online]§8 (" + uuid(bob) + ")",
            "§b  Alice§7 [offline]§8 (" + uuid(alice) + ")"), server.chat);
    }

    @Test
    void bareCommandShowsUsageAndNonOpsAreRefused() {
        EntityPlayerMP alice = start("Alice");
        server.runCommand(server, "mirolio");
        assertEquals("§cUsage: /mirolio <playerName>  |  /mirolio list  |  /mirolio cancel <playerName>",
            last(server.chat));

        // runCommand refuses Alice at opLevel 0 before the command runs, so nothing is granted.
        server.runCommand(alice, "/mirolio Alice");
        assertEquals("§cYou do not have permission to use this command.", last(alice.chat));
        assertTrue(MirolioTracker.getAllPacifists().isEmpty());
        alice.opLevel = 4;
        server.runCommand(alice, "/mirolio list");
        assertEquals("§eNo players currently have Mirolio status.", last(alice.chat));
    }

    @Test
    void tabCompletionOffersSubCommandsOnlineNamesAndStoredNames() {
        start("Alice", "Bob", "Carl");
        server.runCommand(server, "mirolio Bob");
        // Bob is granted and then goes offline, so he appears only among the stored names offered
        // after cancel.
        server.func_71203_ab().players.remove(player("Bob"));
        // Splitting with -1 keeps the trailing empty word, so the last argument is "" and every
        // option matches. The order is sub-commands first, then online names: Alice and Carl, but
        // not the offline Bob.
        assertEquals(Arrays.asList("list", "cancel", "Alice", "Carl"), server.complete(server, "mirolio "));
        // The prefix "c" matches ignoring case, picking out both "cancel" and "Carl".
        assertEquals(Arrays.asList("cancel", "Carl"), server.complete(server, "mirolio c"));
        assertEquals(Collections.singletonList("Bob"), server.complete(server, "mirolio cancel b"));
    }

    @Test
    void listSurvivesRestart() {
        EntityPlayerMP alice = start("Alice");
        server.runCommand(server, "mirolio Alice");

        // A second start with no players loads the mod again over the same config folder.
        start();
        assertEquals(Collections.singletonMap(uuid(alice), "Alice"), MirolioTracker.getAllPacifists());
    }

    @Test
    void handEditedEntriesSplitOnLastEqualsAndSkipBadOnes() throws Exception {
        UUID first = UUID.randomUUID();
        UUID repeated = UUID.randomUUID();
        // The lines follow the config file's players list layout. "a=b=" splits at the last '='
        // into the name "a=b". An empty name, an empty UUID and an unparsable UUID are dropped.
        // When Eve and Evelyn share one UUID, the later line wins.
        Files.write(new File(config, "pacifistmod.cfg").toPath(), Arrays.asList(
            "pacifists {",
            "    S:players <",
            "        a=b=" + first,
            "        =" + UUID.randomUUID(),
            "        Carl=",
            "        Dan=not-a-uuid",
            "        Eve=" + repeated,
            "        Evelyn=" + repeated,
            "     >",
            "}"));
        // Loading happens during the lifecycle that start runs, with no player online.
        start();
        Map<UUID, String> expected = new HashMap<>();
        expected.put(first, "a=b");
        expected.put(repeated, "Evelyn");
        assertEquals(expected, MirolioTracker.getAllPacifists());
    }
}
