// Stand-in for CraftBukkit 1.15's CraftBlock: one block of a world, its material kept here.
package org.bukkit.craftbukkit.v1_15_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class CraftBlock implements Block {
    private final World world;
    private final int x, y, z;
    /**
     * The material is kept only in this object, and setType runs no physics, unlike CraftBukkit's
     * CraftBlock, which reads and writes the world.
     */
    private Material type = Material.AIR;

    public CraftBlock(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return world.getBlockAt(x + modX, y + modY, z + modZ);
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public void setBiome(Biome biome) {
        world.setBiome(x, z, biome);
    }
}
