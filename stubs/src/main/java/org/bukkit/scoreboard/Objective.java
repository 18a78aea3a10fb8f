// Stand-in for the Bukkit API (not the real Bukkit): a named objective with a title and a score per entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
    final Map<String, Score> scores = new LinkedHashMap<>();
    private final Scoreboard scoreboard;
    private String displayName;

    Objective(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        scoreboard.slots.put(slot, this);
    }

    public Score getScore(OfflinePlayer player) {
        return getScore(player.getName());
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, key -> new Score());
    }
}
