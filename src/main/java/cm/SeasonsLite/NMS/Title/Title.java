package cm.SeasonsLite.NMS.Title;

import org.bukkit.entity.Player;

public abstract class Title {
	/**
	 * Sends a title and its subtitle to a player; the times are in ticks.
	 */
	public void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {}
}
