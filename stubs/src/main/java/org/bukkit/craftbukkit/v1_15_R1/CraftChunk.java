// Stand-in for CraftBukkit 1.15's CraftChunk: a 16 x 16 column area of a world.
package org.bukkit.craftbukkit.v1_15_R1;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CraftChunk implements Chunk {
    private final World world;
    private final int x, z;

    public CraftChunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Block getBlock(int x, int y, int z) {
        return world.getBlockAt(this.x * 16 + x, y, this.z * 16 + z);
    }
}
