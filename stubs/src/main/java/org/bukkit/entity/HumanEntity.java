// Stand-in for Bukkit's HumanEntity: who clicks in an inventory; Player extends it.
package org.bukkit.entity;

public interface HumanEntity {
}
