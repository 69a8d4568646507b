// Stand-in for Bukkit's YamlConfiguration, on SnakeYAML: a missing file loads empty, keys are read as text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return loadConfiguration(in);
        } catch (IOException e) {
            // This stub throws on a read failure; Bukkit logs the failure and gives back the
            // configuration without the file's values.
            throw new IllegalArgumentException("Cannot load " + file, e);
        }
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
        Object root = new Yaml().load(in);
        return new YamlConfiguration(root instanceof Map ? textKeys((Map<?, ?>) root) : new LinkedHashMap<>());
    }

    private static Map<String, Object> textKeys(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            copy.put(String.valueOf(entry.getKey()), value instanceof Map ? textKeys((Map<?, ?>) value) : value);
        }
        return copy;
    }
}
