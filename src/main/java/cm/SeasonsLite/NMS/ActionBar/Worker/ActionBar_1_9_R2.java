/*
 * Sends text to a player's action bar on v1_9_R2 server internals by escaping it into a JSON text
 * component and sending it as a chat packet at position 2.
 */
package cm.SeasonsLite.NMS.ActionBar.Worker;

import cm.SeasonsLite.NMS.ActionBar.ActionBar;

import net.minecraft.server.v1_9_R2.IChatBaseComponent;
import net.minecraft.server.v1_9_R2.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar_1_9_R2 extends ActionBar{
	@Override
	public void sendActionBar(Player player, String title) {
		IChatBaseComponent icb = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + String.valueOf(title).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
		 // Chat position 2 is the action-bar slot that the v1_14_R1 worker selects with
		 // ChatMessageType.GAME_INFO.
		 PacketPlayOutChat bar = new PacketPlayOutChat(icb, (byte)2);
		 ((CraftPlayer) player).getHandle().playerConnection.sendPacket(bar);
	}
}
