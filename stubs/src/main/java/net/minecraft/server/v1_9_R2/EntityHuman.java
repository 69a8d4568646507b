// Compile-only shape for Minecraft 1.9.4: what the workers use, no behaviour.
package net.minecraft.server.v1_9_R2;

public abstract class EntityHuman {
}
