// Stand-in for Citizens' CitizensAPI: the one NPC registry.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.MemoryNPCRegistry;
import net.citizensnpcs.api.npc.NPCRegistry;

public final class CitizensAPI {
    private static final NPCRegistry registry = new MemoryNPCRegistry();

    private CitizensAPI() {
    }

    public static NPCRegistry getNPCRegistry() {
        return registry;
    }
}
