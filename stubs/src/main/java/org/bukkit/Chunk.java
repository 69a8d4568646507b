// Stand-in for Bukkit's Chunk: only what SeasonsLite and ChunkLoadEvent call; CraftChunk implements it.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {
    World getWorld();

    Block getBlock(int x, int y, int z);
}
