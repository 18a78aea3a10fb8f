/*
 * Helpers for both test classes. start() creates a new server, which Bukkit then returns, and
 * loads the plugin from the classes folder that holds main. ticks() runs the scheduler a given
 * number of times, and assertSidebar() checks a player's sidebar title and two scores.
 */
package de.ixtemex.TokenSystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.ixtemex.TokenSystem.Funcs.main;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Starts the stand-in server with the plugin loaded from target/classes through its plugin.yml,
 * as a server loads the jar.
 */
final class PluginServer {
    private PluginServer() {
    }

    static Server start() throws Exception {
        Server server = new Server();
        server.loadPlugin(new File(main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        return server;
    }

    static void ticks(Server server, int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    static void assertSidebar(Player p, int tokens, int credits) {
        // Throws NullPointerException while the player has no scoreboard, so callers tick 60 times
        // first.
        Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertEquals("§6My Server§7 : §aInfos", sidebar.getDisplayName());
        assertEquals(tokens, sidebar.getScore("§3Token:").getScore());
        assertEquals(credits, sidebar.getScore("§3Credits:").getScore());
    }
}
