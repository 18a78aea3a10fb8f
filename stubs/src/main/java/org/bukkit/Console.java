// Stand-in for a Bukkit server's console (not a real server): loads plugins/*.jar, ticks 20 times a
// second and reads lines: "join NAME", "op NAME", "NAME /COMMAND ARGS", "sidebar NAME", "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A daemon thread reads lines into a queue, and the main thread handles all queued lines before
 * each tick, so plugin code runs on that one thread. End of input or a read error queues "stop",
 * which disables plugins. A line that throws is printed and skipped.
 */
public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(jar);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.trim().equals("stop")) {
                    server.disablePlugins();
                    return;
                }
                try {
                    run(server, line.trim().split(" ", 2));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            server.tick();
            Thread.sleep(50);
        }
    }

    private static void run(Server server, String[] words) {
        Player player = words.length < 2 ? null : server.getPlayer(words[1]);
        if (words[0].equals("join")) {
            server.join(words[1]);
        } else if (words[0].equals("op") && player != null) {
            player.setOp(true);
        } else if (words[0].equals("sidebar") && player != null) {
            Scoreboard board = player.getScoreboard();
            Objective sidebar = board == null ? null : board.getObjective(DisplaySlot.SIDEBAR);
            System.out.println("[" + player.getName() + " sidebar] " + (sidebar == null ? "none" : ChatColor.stripColor(sidebar.getDisplayName())));
            for (String entry : sidebar == null ? Set.<String>of() : board.getEntries()) {
                System.out.println("  " + ChatColor.stripColor(entry) + " " + sidebar.getScore(entry).getScore());
            }
        } else if (server.getPlayer(words[0]) != null && words.length == 2 && words[1].startsWith("/")) {
            server.dispatchCommand(server.getPlayer(words[0]), words[1].substring(1));
        } else {
            System.out.println("Unknown line or player not online: " + String.join(" ", words));
        }
    }
}
