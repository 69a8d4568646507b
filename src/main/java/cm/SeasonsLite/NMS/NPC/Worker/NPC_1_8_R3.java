/*
 * Makes a player entity with Minecraft 1.8's server classes and shows it to whoever is online at
 * spawn time. spawnNPC builds it with a random UUID and the given name, places it at the
 * location's position and facing, then sends each online player an add-player info packet and a
 * spawn packet. getPlayer gives its Bukkit player, or null before the first spawn.
 */
package cm.SeasonsLite.NMS.NPC.Worker;

import cm.SeasonsLite.NMS.NPC.NPC;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NPC_1_8_R3 extends NPC {

	private EntityPlayer npc;

	@Override
	public void spawnNPC(Location loc, String name) {
		MinecraftServer server = ((CraftServer) Bukkit.getServer()).getServer();
		WorldServer world = ((CraftWorld) loc.getWorld()).getHandle();
		npc = new EntityPlayer(server, world, new GameProfile(UUID.randomUUID(), name), new PlayerInteractManager(world));
		npc.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
		for (Player online : Bukkit.getOnlinePlayers()) {
			PlayerConnection connection = ((CraftPlayer) online).getHandle().playerConnection;
			// The info packet goes first because the client only spawns a named player whose
			// profile it already knows.
			connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, npc));
			connection.sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
		}
	}

	@Override
	public Player getPlayer() {
		return npc == null ? null : npc.getBukkitEntity();
	}
}
