/*
 * Stores per-player token and credit balances in plugins/TokenShop/Tokens.yml under keys built
 * from the player's UUID string, and seeds starting balances when a player joins. In database mode
 * loadDefault sends the seed values through Tokens instead of saving the file. Otherwise Tokens
 * routes its file reads and writes to the setters and getters here.
 */
package de.ixtemex.TokenSystem.Configs;

import de.ixtemex.TokenSystem.Funcs.Tokens;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TokenCFG {
    public static File ConfigFile = new File("plugins/TokenShop", "Tokens.yml");
    public static FileConfiguration Config = YamlConfiguration.loadConfiguration(TokenCFG.ConfigFile);

    public static void save() throws IOException {
        TokenCFG.Config.save(TokenCFG.ConfigFile);
    }

        /**
         * Registers defaults of 1000 tokens and 0 credits for this UUID. For example, a first-time
         * player in database mode is missing from both tables, so Tokens.setTokens inserts 1000
         * and Tokens.setCredits inserts 0, while a returning player's rows are left unchanged. A
         * database error is printed and the join continues.
         */
        public static void loadDefault(String uuid) throws IOException {
            Config.addDefault(".Token." + uuid, 1000);
            Config.addDefault(".Credits." + uuid, 0);
            Config.options().copyDefaults(true);
            if(MyConfig.getUseMySQL()){
                try {
                    // only seed defaults for players not yet stored in the database
                    if(!Tokens.isInTokensTable(uuid)){
                        Tokens.setTokens(uuid, Config.getDefaults().getInt(".Token." + uuid));
                    }
                    if(!Tokens.isInCreditsTable(uuid)){
                        Tokens.setCredits(uuid, Config.getDefaults().getInt(".Credits." + uuid));
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }else{
                save();
            }
        }

        public static void setToken(String uuid, int token) throws IOException{
            Config.set(".Token." + uuid, token);
            save();
        }

        public static Integer getToken(String uuid){
            // Falls back to the registered default when the key is absent, or to 0 if no default
            // was registered for this UUID.
            return Config.getInt(".Token." + uuid);
        }

    public static void setCredits(String uuid, int credits) throws IOException{
        Config.set(".Credits." + uuid, credits);
        save();
    }

    public static Integer getCredits(String uuid){
        return Config.getInt(".Credits." + uuid);
    }
}
