// Compile-only shape for Minecraft 1.12: what the workers use, no behaviour.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
