// Stand-in for the Bukkit API (not the real Bukkit): a tree of values whose paths split on '.', with
// defaults that a getter falls back to and that a save writes for absent keys when copyDefaults is on.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected final Map<String, Object> root = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private FileConfiguration defaults;

    public abstract void save(File file) throws IOException;

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node == null && defaults != null ? defaults.get(path) : node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        // A null value is stored under its key, whereas Bukkit's set removes the key.
        node.put(keys[keys.length - 1], value);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new YamlConfiguration();
        }
        defaults.set(path, value);
    }

    public FileConfiguration getDefaults() {
        return defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /** The values to write: with copyDefaults, the defaults of absent keys are copied in first. */
    protected Map<String, Object> valuesToSave() {
        if (options.copyDefaults() && defaults != null) {
            copyAbsent(defaults.root, root);
        }
        return root;
    }

    @SuppressWarnings("unchecked")
    private static void copyAbsent(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            if (entry.getValue() instanceof Map) {
                Object child = into.computeIfAbsent(entry.getKey(), key -> new LinkedHashMap<String, Object>());
                if (child instanceof Map) {
                    copyAbsent((Map<String, Object>) entry.getValue(), (Map<String, Object>) child);
                }
            } else {
                into.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
    }
}
