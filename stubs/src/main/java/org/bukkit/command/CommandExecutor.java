// Stand-in for the Bukkit API (not the real Bukkit): what a plugin sets to run a command.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
