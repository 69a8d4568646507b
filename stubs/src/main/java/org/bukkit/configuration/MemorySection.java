// Stand-in for Bukkit's MemorySection, a ConfigurationSection in memory: nested maps addressed by dotted paths, with optional defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map;
    protected MemorySection defaults;

    public MemorySection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        String[] keys = path.split("\\.");
        Object value = map;
        for (String key : keys) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        // The new section gets no defaults, so its reads ignore this section's defaults; in Bukkit
        // a child section still falls back on the matching default section.
        return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
    }

    /** The keys of this section; SeasonsLite only asks for the top level (deep = false). */
    @Override
    public Set<String> getKeys(boolean deep) {
        // This stub ignores deep and gives the map's own key set; Bukkit with deep true also lists
        // the nested dotted paths, and it gives a separate set.
        return map.keySet();
    }
}
