// Stand-in for Citizens' NPCRegistry: only what SeasonsLite and the stand-in call; MemoryNPCRegistry implements it.
package net.citizensnpcs.api.npc;

import org.bukkit.entity.EntityType;

public interface NPCRegistry {
    NPC createNPC(EntityType type, String name);

    NPC getById(int id);

    void deregister(NPC npc);
}
