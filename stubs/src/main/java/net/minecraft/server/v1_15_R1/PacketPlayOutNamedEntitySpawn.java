// Stand-in for Minecraft 1.15's NMS named entity spawn packet; prints as the player the client sees appear.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutNamedEntitySpawn implements Packet {
    private final String shown;

    public PacketPlayOutNamedEntitySpawn(EntityHuman human) {
        EntityPlayer player = (EntityPlayer) human;
        this.shown = "NPC spawned: " + player.getProfile().getName() + " at " + player.getBukkitEntity().getLocation();
    }

    @Override
    public String toString() {
        return shown;
    }
}
