// Compile-only shape for Minecraft 1.9.2: what the workers use, no behaviour.
package net.minecraft.server.v1_9_R1;

public abstract class EntityHuman {
}
