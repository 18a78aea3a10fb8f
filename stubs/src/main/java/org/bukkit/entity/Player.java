// Stand-in for the Bukkit API (not the real Bukkit): an online player. It keeps, and prints, the chat and
// action bar texts it is sent, as its client would show them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender, OfflinePlayer {
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private final String name;
    private final UUID uuid;
    private boolean op;
    private Scoreboard scoreboard;

    /** The UUID comes from the name, as on a server in offline mode. */
    public Player(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** No permission is declared, so each defaults to ops only. */
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        receive(chat, "chat", ChatColor.stripColor(message));
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    private void receive(List<String> texts, String where, String text) {
        texts.add(text);
        System.out.println("[" + name + " " + where + "] " + text);
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            String text = BaseComponent.toPlainText(components);
            receive(type == ChatMessageType.ACTION_BAR ? actionBar : chat, type == ChatMessageType.ACTION_BAR ? "action bar" : "chat", text);
        }
    }
}
