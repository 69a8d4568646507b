/*
 * Shows a title and subtitle to one player on Minecraft 1.10 by sending three title packets on the
 * player's connection: the times first, then the title, then the subtitle.
 */
package cm.SeasonsLite.NMS.Title.Worker;

import cm.SeasonsLite.NMS.Title.Title;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_10_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_1_10_R1 extends Title {
	@Override
	public void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		connection.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
		connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, component(title)));
		connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, component(subtitle)));
	}

	/**
	 * Wraps the text as a JSON text component, escaping backslashes before quotes so that the
	 * added escapes are not doubled; null becomes the text null. Example: a"b becomes {"text":
	 * "a\"b"}.
	 */
	private IChatBaseComponent component(String text) {
		return IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
	}
}
