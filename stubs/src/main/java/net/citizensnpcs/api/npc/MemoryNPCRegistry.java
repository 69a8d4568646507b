// Stand-in for Citizens' MemoryNPCRegistry, an NPCRegistry: creates NPCs with ids from 0 and forgets them when deregistered.
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.Map;

import net.citizensnpcs.npc.CitizensNPC;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.entity.EntityType;

public class MemoryNPCRegistry implements NPCRegistry {
    private final Map<Integer, NPC> npcs = new HashMap<>();
    private int nextId;

    @Override
    public NPC createNPC(EntityType type, String name) {
        NPC npc = new CitizensNPC(nextId++, name);
        npcs.put(npc.getId(), npc);
        // Unlike Citizens, this stub prints each creation to CraftServer's output.
        CraftServer.print("[Citizens] NPC " + npc.getId() + " \"" + name + "\" created (" + type + ")");
        return npc;
    }

    @Override
    public NPC getById(int id) {
        return npcs.get(id);
    }

    @Override
    public void deregister(NPC npc) {
        npcs.remove(npc.getId());
        CraftServer.print("[Citizens] NPC " + npc.getId() + " deregistered");
    }
}
