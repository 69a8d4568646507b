// Stand-in for Minecraft 1.15's NMS PlayerConnection: a packet sent to a player online is printed as what he sees.
package net.minecraft.server.v1_15_R1;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

public class PlayerConnection {
    private final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        // Prints instead of sending to the client.
        if (Bukkit.getOnlinePlayers().contains(player.getBukkitEntity())) {
            CraftServer.print("[" + player.getProfile().getName() + "] " + packet);
        }
    }
}
