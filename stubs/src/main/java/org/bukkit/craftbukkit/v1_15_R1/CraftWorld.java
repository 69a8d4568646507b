// Stand-in for CraftBukkit 1.15's CraftWorld: time of day (0 to 23999), storm, blocks (AIR unless set) and a
// biome per column; storm changes and sounds are printed.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_15_R1.WorldServer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock;

public class CraftWorld implements World {
    private final String name;
    private final WorldServer handle = new WorldServer(this);
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, Biome> biomes = new HashMap<>();
    private long time;
    private boolean storm;

    public CraftWorld(String name) {
        this.name = name;
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = (time % 24000 + 24000) % 24000;
    }

    /** One tick of the world's clock. */
    public void tick() {
        setTime(time + 1);
    }

    @Override
    public boolean hasStorm() {
        return storm;
    }

    @Override
    public void setStorm(boolean storm) {
        if (this.storm != storm) {
            CraftServer.print("[" + name + "] storm " + (storm ? "starts" : "stops"));
        }
        this.storm = storm;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new CraftBlock(this, x, y, z));
    }

    @Override
    public void setBiome(int x, int z, Biome biome) {
        biomes.put(Arrays.asList(x, z), biome);
    }

    public Biome getBiome(int x, int z) {
        // Columns never set give PLAINS in this stub, unlike a server, where the biome comes from
        // the world's generated terrain.
        return biomes.getOrDefault(Arrays.asList(x, z), Biome.PLAINS);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only prints the sound here, where a server sends it to the players near the location.
        CraftServer.print("[" + name + "] sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }
}
