// Stand-in for Bukkit's FileConfigurationOptions: the header a FileConfiguration is saved with.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    String header;

    public FileConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }
}
