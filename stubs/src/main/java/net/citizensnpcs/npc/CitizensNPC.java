// Stand-in for Citizens' CitizensNPC, its NPC: spawned at a location or not; each change is printed.
package net.citizensnpcs.npc;

import net.citizensnpcs.api.npc.MetadataStore;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.SimpleMetadataStore;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

public class CitizensNPC implements NPC {
    private final int id;
    private final String name;
    private final MetadataStore data = new SimpleMetadataStore();
    private Location location;

    public CitizensNPC(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public MetadataStore data() {
        return data;
    }

    @Override
    public boolean isSpawned() {
        return location != null;
    }

    /**
     * This stub only stores the location and prints it, and gives true even when the NPC is
     * already spawned; Citizens creates the entity and returns false for an NPC that is already
     * spawned.
     */
    @Override
    public boolean spawn(Location location) {
        this.location = location;
        print("spawned at " + location);
        return true;
    }

    @Override
    public boolean despawn() {
        location = null;
        print("despawned");
        return true;
    }

    @Override
    public void destroy() {
        location = null;
        print("destroyed");
    }

    private void print(String change) {
        CraftServer.print("[Citizens] NPC " + id + " \"" + name + "\" " + change);
    }
}
