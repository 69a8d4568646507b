// Stand-in for Bukkit's FileConfiguration: a configuration saved to a YAML file, with a header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends MemorySection {
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    protected FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void setDefaults(MemorySection defaults) {
        this.defaults = defaults;
    }

    /**
     * A null file fails here with a NullPointerException, while Bukkit's save rejects it first
     * with an IllegalArgumentException.
     */
    public void save(File file) throws IOException {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        StringBuilder text = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n", -1)) {
                text.append("# ").append(line).append('\n');
            }
        }
        text.append(new Yaml(dumper).dump(map));
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
