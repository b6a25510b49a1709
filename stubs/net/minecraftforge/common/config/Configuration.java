// Stand-in for the host (Forge), not the real one: only what the mod calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A config file of string lists, one entry a line, in categories:
 *
 * <pre>
 * # category comment
 * category {
 *     # list comment
 *     S:key &lt;
 *         entry
 *      &gt;
 * }
 * </pre>
 */
public class Configuration {

    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private final Map<String, String> comments = new HashMap<>();
    /** The text last read or written, to tell whether anything changed. */
    private String stored;

    public Configuration(File file) {
        this.file = file;
    }

    /**
     * Reads only category headers and S: string lists. Lines of other property types are skipped,
     * and a closing brace does not end a category, so nested categories come out flat. Forge's
     * Configuration parses every property type and nesting.
     */
    public void load() {
        categories.clear();
        stored = null;
        if (!file.exists()) return;
        try {
            stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String category = null;
        String key = null;
        List<String> entries = null;
        for (String line : stored.split("\n")) {
            line = line.trim();
            if (entries != null) {
                if (line.equals(">")) {
                    category(category).put(key, new Property(entries.toArray(new String[0])));
                    entries = null;
                } else if (!line.isEmpty()) {
                    entries.add(line);
                }
            } else if (!line.startsWith("#") && line.endsWith("{")) {
                category = line.substring(0, line.length() - 1).trim();
            } else if (line.startsWith("S:") && line.endsWith("<")) {
                key = line.substring(2, line.length() - 1).trim();
                entries = new ArrayList<>();
            }
        }
    }

    public void save() {
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            stored = render();
            Files.write(file.toPath(), stored.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Compares freshly rendered text with the text last read or written, so a changed comment or
     * order also counts. Forge instead checks a changed flag on each property.
     */
    public boolean hasChanged() {
        return !render().equals(stored);
    }

    public void addCustomCategoryComment(String category, String comment) {
        comments.put(category, comment);
    }

    /** The stored list, or the default (then stored) when the key is missing. */
    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        return get(category, name, defaultValues, comment).values;
    }

    public Property get(String category, String key, String[] defaultValues, String comment) {
        Property property = category(category).computeIfAbsent(key, k -> new Property(defaultValues));
        property.comment = comment;
        return property;
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name, c -> new LinkedHashMap<>());
    }

    private String render() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            out.append('\n');
            comment(out, "", comments.get(category.getKey()));
            out.append(category.getKey()).append(" {\n");
            for (Map.Entry<String, Property> property : category.getValue().entrySet()) {
                comment(out, "    ", property.getValue().comment);
                out.append("    S:").append(property.getKey()).append(" <\n");
                for (String value : property.getValue().values) {
                    out.append("        ").append(value).append('\n');
                }
                out.append("     >\n");
            }
            out.append("}\n");
        }
        return out.toString();
    }

    private static void comment(StringBuilder out, String indent, String comment) {
        if (comment == null) return;
        for (String line : comment.split("\n")) {
            out.append(indent).append("# ").append(line).append('\n');
        }
    }
}
