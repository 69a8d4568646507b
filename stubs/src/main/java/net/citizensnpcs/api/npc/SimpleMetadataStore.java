// Stand-in for Citizens' SimpleMetadataStore, a MetadataStore: an NPC's saved settings, such as its skin.
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.Map;

public class SimpleMetadataStore implements MetadataStore {
    private final Map<String, Object> persistent = new HashMap<>();

    @Override
    public void setPersistent(String key, Object value) {
        persistent.put(key, value);
    }
}
