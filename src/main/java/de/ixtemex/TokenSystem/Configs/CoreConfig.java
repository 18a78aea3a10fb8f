/*
 * Holds the plugin's general settings from plugins/TokenShop/config.yml in static state that is
 * loaded when the class is first used: the display names for tokens and credits and the server
 * name. loadDefault fills in missing keys and writes the file. Getters read the in-memory copy,
 * and each setter writes the whole file back at once.
 */
package de.ixtemex.TokenSystem.Configs;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CoreConfig {
    public static File ConfigFile = new File("plugins/TokenShop", "config.yml");
    /**
     * Loaded once when the class is initialised; no method here reads the file from disk again.
     */
    public static FileConfiguration Config = YamlConfiguration.loadConfiguration(CoreConfig.ConfigFile);

    public static void save() throws IOException {
        CoreConfig.Config.save(CoreConfig.ConfigFile);
    }

    public static void loadDefault() throws IOException {
        Config.addDefault(".TokenName", "Token");
        Config.addDefault(".CreditsName", "Credits");
        Config.addDefault(".ServerName", "My Server");
        // copyDefaults makes the save below add only the missing keys, so values already set in
        // the file are kept.
        Config.options().copyDefaults(true);
        save();
    }
    public static String getTokenName(){
        return Config.getString(".TokenName");
    }

    public static void setTokenName(String name) throws IOException {
        Config.set(".TokenName", name);
        save();
    }

    public static String getCreditsName(){
        return Config.getString(".CreditsName");
    }

    public static void setCreditsName(String name) throws IOException {
        Config.set(".CreditsName", name);
        save();
    }
    public static String getServerName(){
        return Config.getString(".ServerName");
    }

    public static void setServerName(String name) throws IOException {
        Config.set(".ServerName", name);
        save();
    }
}
