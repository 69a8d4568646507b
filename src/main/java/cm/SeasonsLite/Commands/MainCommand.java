/*
 * Replies to any sender with two fixed information lines whatever the arguments, and returns true
 * so Bukkit never shows the command's usage text.
 */
package cm.SeasonsLite.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        commandSender.sendMessage("§aSeasonsLite §7| §aThis server is running §eSeasonsLite");
        commandSender.sendMessage("§aSeasonsLite §7| §aCreated by §eExampleStudio");
        return true;
    }
}
