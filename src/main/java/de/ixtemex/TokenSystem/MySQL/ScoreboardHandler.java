/*
 * Builds and refreshes each player's sidebar with the current token and credit balances read
 * through Tokens, using labels and a title from CoreConfig. A scoreboard is created once per
 * Player and kept in a static map; later calls reuse it and only rewrite the title and scores.
 */
package de.ixtemex.TokenSystem.MySQL;

import de.ixtemex.TokenSystem.Configs.CoreConfig;
import de.ixtemex.TokenSystem.Funcs.Tokens;

import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardHandler {
    /**
     * Keyed by Player object; the first branch below relies on that player already having been
     * given the stored board.
     */
    private static HashMap<Player, Scoreboard> sb = new HashMap<>();
    public static void addScoreboard(Player p ){
        if(sb.containsKey(p)){
            Scoreboard b = sb.get(p);
            // Looks up the objective by the current token name, the same name it was registered
            // under in the else branch.
            Objective obj = b.getObjective(CoreConfig.getTokenName());
            obj.setDisplayName("§6" + CoreConfig.getServerName() + "§7 : §aInfos");
            try {
                // Each score line is keyed by a fake offline player whose name is the coloured
                // label, so the sidebar shows, for example, "Token:" with 1000 beside it.
                obj.getScore(Bukkit.getOfflinePlayer("§3"+CoreConfig.getTokenName()+":")).setScore(Tokens.getTokens(p.getUniqueId().toString()));
                obj.getScore(Bukkit.getOfflinePlayer("§3"+CoreConfig.getCreditsName()+":")).setScore(Tokens.getCredits(p.getUniqueId().toString()));
            } catch (IllegalStateException | IllegalArgumentException | SQLException e) {
                e.printStackTrace();
            }
            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        }else{
            Scoreboard b = Bukkit.getScoreboardManager().getNewScoreboard();
            // The objective uses the dummy criterion, so its scores change only when they are set
            // here.
            Objective obj = b.registerNewObjective(CoreConfig.getTokenName(), "dummy");
            obj.setDisplayName("§6" + CoreConfig.getServerName() + "§7 : §aInfos");
            try {
                obj.getScore(Bukkit.getOfflinePlayer("§3"+CoreConfig.getTokenName()+":")).setScore(Tokens.getTokens(p.getUniqueId().toString()));
                obj.getScore(Bukkit.getOfflinePlayer("§3"+CoreConfig.getCreditsName()+":")).setScore(Tokens.getCredits(p.getUniqueId().toString()));
            } catch (IllegalStateException | IllegalArgumentException | SQLException e) {
                e.printStackTrace();
            }
            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
            // Only the first call assigns the board; later calls update it in place.
            p.setScoreboard(b);
            sb.put(p,b);
        }
    }
}
