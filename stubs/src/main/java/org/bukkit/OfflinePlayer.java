// Stand-in for the Bukkit API (not the real Bukkit): a player known by name, online or not.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
