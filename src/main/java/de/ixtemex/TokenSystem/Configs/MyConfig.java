/*
 * Keeps the database connection settings from plugins/TokenShop/MySQL.yml in static state,
 * together with the Active flag that switches the plugin between database storage and the
 * Tokens.yml file. main calls loadDefault and then reads host, port, database, user and password
 * to connect. Tokens and TokenCFG read the Active flag on each call instead of caching it, so a
 * changed flag takes effect on the next read or write. Setters save the file immediately.
 */
package de.ixtemex.TokenSystem.Configs;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MyConfig {
    public static File ConfigFile = new File("plugins/TokenShop", "MySQL.yml");
    public static FileConfiguration Config = YamlConfiguration.loadConfiguration(MyConfig.ConfigFile);

    public static void save() throws IOException {
        MyConfig.Config.save(MyConfig.ConfigFile);
    }

    public static void loadDefault() throws IOException {
        // Active defaults to false, so a fresh install keeps balances in Tokens.yml until the flag
        // is set to true.
        Config.addDefault(".MySQL.Active", false);
        Config.addDefault(".MySQL.Host", "localhost");
        Config.addDefault(".MySQL.Port", 3306);
        Config.addDefault(".MySQL.Database", "DB");
        Config.addDefault(".MySQL.User", "root");
        Config.addDefault(".MySQL.Password", "password");
        Config.addDefault(".MySQL.Debug", false);
        Config.options().copyDefaults(true);
        save();
    }
    public static void setUseMySQL(Boolean active) throws IOException{
        Config.set(".MySQL.Active", active);
        save();
    }
    public static Boolean getUseMySQL(){
        // getBoolean yields false when the key is missing, which also selects file storage.
        return Config.getBoolean(".MySQL.Active");
    }
    public static void setHost(String host) throws IOException{
        Config.set(".MySQL.Host", host);
        save();
    }
    public static String getHost(){
        return Config.getString(".MySQL.Host");
    }
    public static void setPort(Integer port) throws IOException{
        Config.set(".MySQL.Port", port);
        save();
    }
    public static Integer getPort(){
        // getInt yields 0 for a missing or non-numeric value; loadDefault writes 3306, so the key
        // is normally present.
        return Config.getInt(".MySQL.Port");
    }
    public static void setDatabase(String database) throws IOException{
        Config.set(".MySQL.Database", database);
        save();
    }
    public static String getDatabase(){
        return Config.getString(".MySQL.Database");
    }
    public static void setUser(String user) throws IOException{
        Config.set(".MySQL.User", user);
        save();
    }
    public static String getUser(){
        return Config.getString(".MySQL.User");
    }
    public static void setPassword(String password) throws IOException{
        Config.set(".MySQL.Password", password);
        save();
    }
    public static String getPassword(){
        return Config.getString(".MySQL.Password");
    }
    public static void setDebug(Boolean debug) throws IOException{
        Config.set(".MySQL.Debug", debug);
        save();
    }
    public static Boolean getDebug(){
        return Config.getBoolean(".MySQL.Debug");
    }
}
