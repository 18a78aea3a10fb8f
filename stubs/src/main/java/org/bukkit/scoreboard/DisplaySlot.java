// Stand-in for the Bukkit API (not the real Bukkit): where on the screen an objective shows.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
