/*
 * Serves as the plugin entry point. onEnable first writes default settings, then connects to the
 * database only if MyConfig's Active flag is set, then registers the join listener and the command
 * executors. The order matters because the connection uses values that loadCFG has just filled in.
 * onDisable only prints a message.
 */
package de.ixtemex.TokenSystem.Funcs;

import de.ixtemex.TokenSystem.Commands.creditsCommand;
import de.ixtemex.TokenSystem.Commands.tokensCommand;
import de.ixtemex.TokenSystem.Configs.CoreConfig;
import de.ixtemex.TokenSystem.Configs.MyConfig;
import de.ixtemex.TokenSystem.Events.onJoinEvent;
import de.ixtemex.TokenSystem.MySQL.MySQL;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
    public static void loadCFG(){
        try {
            // Both default loads share one try, so an IOException in MyConfig skips CoreConfig's
            // defaults.
            MyConfig.loadDefault();
            CoreConfig.loadDefault();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void connectMySQL(){
        if(MyConfig.getUseMySQL()){
            MySQL.connect(MyConfig.getHost(),MyConfig.getPort(),MyConfig.getDatabase(),MyConfig.getUser(),MyConfig.getPassword());
        }
    }
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§4[TokenSystemCore] Deactive!");
    }

    public void onEnable() {
        loadCFG();
        connectMySQL();
        registerEvents();
        registerCommands();
        Bukkit.getConsoleSender().sendMessage("§2[TokenSystemCore] Active!");
    }
    public void registerEvents(){
        new onJoinEvent(this);
    }
    public void registerCommands(){
        // getCommand only finds names declared in the plugin's command list. The singular and
        // plural names each get their own executor instance.
        getCommand("token").setExecutor(new tokensCommand(this));
        getCommand("tokens").setExecutor(new tokensCommand(this));
        getCommand("credit").setExecutor(new creditsCommand(this));
        getCommand("credits").setExecutor(new creditsCommand(this));
    }
}
