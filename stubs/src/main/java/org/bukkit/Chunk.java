// Stand-in for Bukkit's Chunk: a 16 x 16 column area of a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Chunk {
    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Block getBlock(int x, int y, int z) {
        return world.getBlockAt(this.x * 16 + x, y, this.z * 16 + z);
    }
}
