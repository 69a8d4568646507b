// Stand-in for Bukkit's ConfigurationSection: only what SeasonsLite calls; MemorySection implements it.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    String getString(String path);

    int getInt(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);

    Set<String> getKeys(boolean deep);
}
