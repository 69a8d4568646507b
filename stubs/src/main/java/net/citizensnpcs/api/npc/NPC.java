// Stand-in for Citizens' NPC: spawned at a location or not; each change is printed.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

public class NPC {
    private final int id;
    private final String name;
    private final MetadataStore data = new MetadataStore();
    private Location location;

    NPC(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MetadataStore data() {
        return data;
    }

    public boolean isSpawned() {
        return location != null;
    }

    public boolean spawn(Location location) {
        this.location = location;
        print("spawned at " + location);
        return true;
    }

    public boolean despawn() {
        location = null;
        print("despawned");
        return true;
    }

    public void destroy() {
        location = null;
        print("destroyed");
    }

    private void print(String change) {
        CraftServer.print("[Citizens] NPC " + id + " \"" + name + "\" " + change);
    }
}
