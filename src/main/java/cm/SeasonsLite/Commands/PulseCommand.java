/*
 * Handles /getpulse. When exactly one argument is given, it looks up that name's pulse through the
 * player data manager and reports it. Players need the seasonslite.getpulse permission, but other
 * senders are not checked. Any other number of arguments gets a usage line.
 */
package cm.SeasonsLite.Commands;

import cm.SeasonsLite.SeasonsLite;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PulseCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Zero, two or more arguments all fall through to the usage message.
        if (args.length == 1) {
            if (sender instanceof Player) {
                if (sender.hasPermission("seasonslite.getpulse")) {
                    // The name is passed as typed; %s prints whatever the lookup returns,
                    // including "null".
                    sender.sendMessage(String.format("§a%s§e's pulse is §a%s§e.", args[0], SeasonsLite.getPlayerDataManager().getPulse(args[0])));
                } else {
                    sender.sendMessage("§cYou don't have permission to execute this command!");
                }
            } else {
                // Non-player senders pass with no permission check, and the reply goes to the
                // server console rather than to the sender object.
                Bukkit.getConsoleSender().sendMessage(String.format("§a%s§e's pulse is §a%s§e.", args[0], SeasonsLite.getPlayerDataManager().getPulse(args[0])));
            }
        } else {
            if (sender instanceof Player) {
                sender.sendMessage("§cCorrect usage is §f/getpulse <player>");
            } else {
                Bukkit.getConsoleSender().sendMessage("§cCorrect usage is §f/getpulse <player>");
            }
        }
        // Always true, so Bukkit never prints its own usage text, even after an error reply.
        return true;
    }

}
