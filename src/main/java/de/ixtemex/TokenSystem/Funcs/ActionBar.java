package de.ixtemex.TokenSystem.Funcs;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Shows a text on a player's action bar, the line above the hotbar. Color codes in the text are kept.
 */
public class ActionBar {
    private main plugin;

    public ActionBar(main instance) {
        plugin = instance;
    }

    public void sendActionBar(Player p, String text) {
        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
    }
}
