/*
 * Test command for players that picks an action by argument count. With no arguments it opens the
 * christmasMenu inventory. With one or two it stores December 23 or 22 as the config date, saves
 * it and sets every world to time 23999. Other counts and non-player senders do nothing.
 */
package cm.SeasonsLite.Commands;

import cm.SeasonsLite.Managers.MenuManager;
import cm.SeasonsLite.SeasonsLite;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TestCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            if (args.length == 0) {
                Player p = (Player) commandSender;
                MenuManager manager = new MenuManager("christmasMenu");
                manager.run();
                manager.openInventory(p);
            } else if (args.length == 1) {
                SeasonsLite.getInstance().getConfig().set("Date.days", 23);
                SeasonsLite.getInstance().getConfig().set("Date.months", 12);
                SeasonsLite.getInstance().saveConfig();
                for(World w : Bukkit.getWorlds()){
                    // A Minecraft day has 24000 ticks, so 23999 is its last tick and the next tick
                    // starts a new day.
                    w.setTime(23999);
                }
                // Returning false makes Bukkit show the command's usage message, even after the
                // change went through.
                return false;
            } else if (args.length == 2) {
                SeasonsLite.getInstance().getConfig().set("Date.days", 22);
                SeasonsLite.getInstance().getConfig().set("Date.months", 12);
                SeasonsLite.getInstance().saveConfig();
                for(World w : Bukkit.getWorlds()){
                    w.setTime(23999);
                }
                return false;
            }
        }
        return false;
    }
}
