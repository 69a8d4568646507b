package cm.SeasonsLite.NMS.ActionBar;

import org.bukkit.entity.Player;

public abstract class ActionBar {
	/**
	 * Sends the given text to a player's action bar.
	 */
	public void sendActionBar(Player player, String title) {}
}
