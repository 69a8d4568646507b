/*
 * Sends text to a player's action bar on v1_14_R1 server internals by wrapping the escaped text in
 * a JSON text component and sending it as a game-info chat packet on the player's connection.
 */
package cm.SeasonsLite.NMS.ActionBar.Worker;

import cm.SeasonsLite.NMS.ActionBar.ActionBar;

import net.minecraft.server.v1_14_R1.ChatMessageType;
import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar_1_14_R1 extends ActionBar{
	@Override
	public void sendActionBar(Player player, String title) {
		// Backslashes are escaped before quotes, so the backslash added to a quote is not doubled
		// again (a"b becomes a\"b); a null title becomes the text null.
		IChatBaseComponent icb = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + String.valueOf(title).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
		 PacketPlayOutChat bar = new PacketPlayOutChat(icb, ChatMessageType.GAME_INFO);
			// Throws ClassCastException unless the player is a CraftBukkit player.
			CraftPlayer cp = (CraftPlayer)player;
			cp.getHandle().playerConnection.sendPacket(bar);
	}
}
