// Stand-in for Bukkit's PluginDescriptionFile: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream pluginYml) {
        this.map = new Yaml().load(pluginYml);
    }

    public String getName() {
        // A missing key gives the text null here, where Bukkit rejects a plugin.yml without name,
        // main or version.
        return String.valueOf(map.get("name"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public List<String> getDepend() {
        return list("depend");
    }

    public List<String> getSoftDepend() {
        return list("softdepend");
    }

    private List<String> list(String key) {
        Object list = map.get(key);
        return list instanceof List ? (List<String>) list : new ArrayList<>();
    }

    public Set<String> getCommands() {
        Object commands = map.get("commands");
        return commands instanceof Map ? new TreeSet<>(((Map<String, ?>) commands).keySet()) : new TreeSet<>();
    }
}
