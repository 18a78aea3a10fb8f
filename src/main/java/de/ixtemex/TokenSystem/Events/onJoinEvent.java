/*
 * Listens for player joins, seeds the joining player's balances through TokenCFG and, 60 server
 * ticks later, shows the sidebar scoreboard built by ScoreboardHandler. The constructor registers
 * the listener itself, so creating an instance is all main has to do.
 */
package de.ixtemex.TokenSystem.Events;

import de.ixtemex.TokenSystem.Configs.TokenCFG;
import de.ixtemex.TokenSystem.Funcs.main;
import de.ixtemex.TokenSystem.MySQL.ScoreboardHandler;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoinEvent implements Listener {
    private main plugin;

    public onJoinEvent(main main) {
        this.plugin = main;
        plugin.getServer().getPluginManager().registerEvents(this, main);
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        try {
            TokenCFG.loadDefault(p.getUniqueId().toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Runs on the server thread after a 60-tick delay; the seeding above has already finished
        // by then because it runs synchronously in this handler.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                ScoreboardHandler.addScoreboard(p);
            }
        }, 60);
    }
}
