// Stand-in for the Bukkit API (not the real Bukkit): whoever sends a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
