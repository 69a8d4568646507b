// Stand-in for Citizens' NPCRegistry: creates NPCs with ids from 0 and forgets them when deregistered.
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.entity.EntityType;

public class NPCRegistry {
    private final Map<Integer, NPC> npcs = new HashMap<>();
    private int nextId;

    public NPC createNPC(EntityType type, String name) {
        NPC npc = new NPC(nextId++, name);
        npcs.put(npc.getId(), npc);
        CraftServer.print("[Citizens] NPC " + npc.getId() + " \"" + name + "\" created (" + type + ")");
        return npc;
    }

    public NPC getById(int id) {
        return npcs.get(id);
    }

    public void deregister(NPC npc) {
        npcs.remove(npc.getId());
        CraftServer.print("[Citizens] NPC " + npc.getId() + " deregistered");
    }
}
