// Stand-in for Minecraft 1.15's NMS chat component: the text of a {"text": ...} JSON component.
package net.minecraft.server.v1_15_R1;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
    class ChatSerializer {
        /** Reads a JSON text component (JSON is YAML, so SnakeYAML reads it); it prints as its text. */
        public static IChatBaseComponent a(String json) {
            // Keeps only top-level text; styling, extra dropped.
            String text = String.valueOf(((Map<?, ?>) new Yaml().load(json)).get("text"));
            return new IChatBaseComponent() {
                @Override
                public String toString() {
                    return text;
                }
            };
        }
    }
}
