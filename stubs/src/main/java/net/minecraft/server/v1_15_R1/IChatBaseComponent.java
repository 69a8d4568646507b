// Stand-in for Minecraft 1.15's NMS chat component: the text of a {"text": ...} JSON component.
package net.minecraft.server.v1_15_R1;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {
    private final String text;

    private IChatBaseComponent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class ChatSerializer {
        /** Reads a JSON text component (JSON is YAML, so SnakeYAML reads it). */
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(String.valueOf(((Map<?, ?>) new Yaml().load(json)).get("text")));
        }
    }
}
