// Stand-in for Citizens' NPC: only what SeasonsLite and the stand-in call; CitizensNPC implements it.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;

public interface NPC {
    int getId();

    String getName();

    MetadataStore data();

    boolean isSpawned();

    boolean spawn(Location location);

    boolean despawn();

    void destroy();
}
