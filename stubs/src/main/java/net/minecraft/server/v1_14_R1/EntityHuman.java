// Compile-only shape for Minecraft 1.14: what the workers use, no behaviour.
package net.minecraft.server.v1_14_R1;

public abstract class EntityHuman {
}
