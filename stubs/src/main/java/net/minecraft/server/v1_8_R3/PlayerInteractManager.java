// Compile-only shape for Minecraft 1.8.8: what the workers use, no behaviour.
package net.minecraft.server.v1_8_R3;

public class PlayerInteractManager {
    public PlayerInteractManager(World world) {
    }
}
