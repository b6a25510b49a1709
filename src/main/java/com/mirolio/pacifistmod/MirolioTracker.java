package com.mirolio.pacifistmod;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraftforge.common.config.Configuration;

/**
 * Central store for mirolio players.
 *
 * Backed by a Forge Configuration file so the list survives server restarts.
 *
 * Storage format in the cfg: one "playerName=uuid" string per mirolio player
 * in the "players" list of the "pacifists" category.
 */
public class MirolioTracker {

    private static final String CATEGORY = "pacifists";
    private static final String KEY       = "players";

    private static Configuration config;

    // In-memory caches – rebuilt from config on load
    private static final Set<UUID>           mirolioUUIDs = new HashSet<>();
    /**
     * Both caches always hold the same UUIDs; every change below updates both before saving.
     */
    private static final Map<UUID, String>   mirolioNames = new LinkedHashMap<>(); // preserves insertion order for /mirolio list

    // ─────────────────────────────────────────────────────────────────────────
    //  Bootstrap
    // ─────────────────────────────────────────────────────────────────────────

    /** Called once in preInit with the Forge-suggested config file path. */
    public static void init(File configFile) {
        // Must run before any other tracker method, since load() and save() use config directly.
        config = new Configuration(configFile);
        load();
    }

    private static void load() {
        config.load();

        // Category comment so server admins understand the file
        config.addCustomCategoryComment(CATEGORY,
            "Players granted Mirolio status.\n"
            + "Each entry: playerName=uuid\n"
            + "Edit manually only while the server is stopped.");

        // A missing key yields an empty array, so a new file loads zero players.
        String[] stored = config.getStringList(KEY, CATEGORY, new String[0],
            "Mirolio players stored as 'name=uuid'. Managed automatically by /mirolio.");

        mirolioUUIDs.clear();
        mirolioNames.clear();

        for (String entry : stored) {
            // Splits on the last '=', so "a=b=<uuid>" gives the name "a=b". Entries with nothing
            // before or after the separator are skipped.
            int sep = entry.lastIndexOf('=');
            if (sep < 1 || sep == entry.length() - 1) {
                MirolioMod.LOG.warn("[MirolioMod] Skipping malformed config entry: '{}'", entry);
                continue;
            }
            String name     = entry.substring(0, sep).trim();
            String uuidStr  = entry.substring(sep + 1).trim();
            try {
                UUID uuid = UUID.fromString(uuidStr);
                // A repeated UUID keeps the name from its last entry.
                mirolioUUIDs.add(uuid);
                mirolioNames.put(uuid, name);
            } catch (IllegalArgumentException e) {
                MirolioMod.LOG.warn("[MirolioMod] Bad UUID in config entry '{}', skipping.", entry);
            }
        }

        // Persist any changes (comment additions, new defaults)
        if (config.hasChanged()) config.save();

        MirolioMod.LOG.info("[MirolioMod] Loaded {} mirolio player(s) from config.", mirolioUUIDs.size());
    }

    private static void save() {
        List<String> entries = new ArrayList<>(mirolioNames.size());
        for (Map.Entry<UUID, String> e : mirolioNames.entrySet()) {
            // Same name=uuid form that load() parses; the whole list is rewritten on every change.
            entries.add(e.getValue() + "=" + e.getKey().toString());
        }
        config.get(CATEGORY, KEY, new String[0],
            "Mirolio players stored as 'name=uuid'. Managed automatically by /mirolio.")
            .set(entries.toArray(new String[0]));
        config.save();
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Public API
    // ─────────────────────────────────────────────────────────────────────────

    public static boolean isMirolio(UUID uuid) {
        // Null-safe, so callers may pass a profile id without checking it.
        return uuid != null && mirolioUUIDs.contains(uuid);
    }

    public static boolean isMirolioByName(String name) {
        if (name == null) return false;
        for (String n : mirolioNames.values()) {
            if (n.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /** Grants mirolio status. Persists immediately. */
    public static void addMirolio(UUID uuid, String name) {
        // Adding an existing UUID replaces its stored name and still rewrites the file.
        mirolioUUIDs.add(uuid);
        mirolioNames.put(uuid, name);
        save();
    }

    /** Revokes mirolio status by UUID. Persists immediately. Returns true if a change was made. */
    public static boolean removeMirolio(UUID uuid) {
        boolean removed = mirolioUUIDs.remove(uuid);
        if (removed) {
            mirolioNames.remove(uuid);
            save();
        }
        return removed;
    }

    /** Revokes mirolio status by player name (works for offline players too). Returns the UUID removed, or null. */
    public static UUID removeMirolioByName(String name) {
        if (name == null) return null;
        UUID toRemove = null;
        for (Map.Entry<UUID, String> entry : mirolioNames.entrySet()) {
            // First case-insensitive match wins; names differing only in case need one call each.
            if (entry.getValue().equalsIgnoreCase(name)) {
                toRemove = entry.getKey();
                break;
            }
        }
        // Delegates so both caches and the file stay in step.
        if (toRemove != null) removeMirolio(toRemove);
        return toRemove;
    }

    /** Returns an unmodifiable view of the current mirolio UUID→name map. */
    public static Map<UUID, String> getAllPacifists() {
        // A view, not a copy: later adds and removes show through it.
        return Collections.unmodifiableMap(mirolioNames);
    }
}
