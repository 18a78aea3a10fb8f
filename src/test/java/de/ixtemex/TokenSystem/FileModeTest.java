/*
 * Runs the plugin with its default settings, so balances go to plugins/TokenShop/Tokens.yml, and
 * reads that file back from disk after each step. The three files are deleted once before any
 * test, so the first start writes the defaults. Later tests share the files, which is why every
 * test joins players under names no other test uses. Each test starts a new server, joins players,
 * makes one an op, and checks the balances, the texts each player received and the sidebar.
 */
package de.ixtemex.TokenSystem;

import static de.ixtemex.TokenSystem.PluginServer.assertSidebar;
import static de.ixtemex.TokenSystem.PluginServer.start;
import static de.ixtemex.TokenSystem.PluginServer.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.ixtemex.TokenSystem.Commands.creditsCommand;
import de.ixtemex.TokenSystem.Commands.tokensCommand;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Balances in plugins/TokenShop/Tokens.yml, the default mode. Each test uses players of its own. */
class FileModeTest {
    @BeforeAll
    static void freshFolder() {
        // delete just returns false for a file that is not there yet, so a first run also works.
        for (String name : List.of("config.yml", "MySQL.yml", "Tokens.yml")) {
            new File("plugins/TokenShop", name).delete();
        }
    }

    private static FileConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File("plugins/TokenShop", name));
    }

    private static int balance(String kind, Player p) {
        // The file is loaded anew on each call, so only what the plugin has saved counts; a
        // missing entry reads as 0.
        return file("Tokens.yml").getInt("." + kind + "." + p.getUniqueId());
    }

    /**
     * The newest text; the list must not be empty.
     */
    private static String last(List<String> texts) {
        return texts.get(texts.size() - 1);
    }

    /**
     * The plugin's enable sets an executor on both names of each command and leaves config.yml and
     * MySQL.yml holding their defaults.
     */
    @Test
    void enableRegistersCommandsAndWritesDefaults() throws Exception {
        Server server = start();
        assertInstanceOf(tokensCommand.class, server.getPluginCommand("token").getExecutor());
        assertInstanceOf(tokensCommand.class, server.getPluginCommand("tokens").getExecutor());
        assertInstanceOf(creditsCommand.class, server.getPluginCommand("credit").getExecutor());
        assertInstanceOf(creditsCommand.class, server.getPluginCommand("credits").getExecutor());
        FileConfiguration config = file("config.yml");
        assertEquals("Token", config.getString(".TokenName"));
        assertEquals("Credits", config.getString(".CreditsName"));
        assertEquals("My Server", config.getString(".ServerName"));
        FileConfiguration mysql = file("MySQL.yml");
        // Active is false, which is what keeps these tests in file mode.
        assertFalse(mysql.getBoolean(".MySQL.Active"));
        assertEquals("localhost", mysql.getString(".MySQL.Host"));
        assertEquals(3306, mysql.getInt(".MySQL.Port"));
        assertEquals("DB", mysql.getString(".MySQL.Database"));
    }

    @Test
    void joinSeedsNewPlayersKeepsReturningOnesAndShowsSidebars() throws Exception {
        Server server = start();
        Player anna = server.join("Anna");
        Player ben = server.join("Ben");
        assertEquals(1000, balance("Token", anna));
        assertEquals(0, balance("Credits", anna));
        anna.setOp(true);
        // With no player name, set changes the sender's own balance.
        server.dispatchCommand(anna, "tokens set 7");
        server.dispatchCommand(anna, "credits set 3");

        // Ben has no scoreboard after 59 ticks; the 60th tick gives both players theirs.
        ticks(server, 59);
        assertNull(ben.getScoreboard());
        ticks(server, 1);
        // both joined in the same tick, and each gets a sidebar
        assertSidebar(anna, 7, 3);
        assertSidebar(ben, 1000, 0);

        // A new server loads a new plugin that reads Tokens.yml again; Anna keeps 7 and 3 instead
        // of being seeded with 1000 and 0.
        server = start();
        anna = server.join("Anna");
        assertEquals(7, balance("Token", anna));
        assertEquals(3, balance("Credits", anna));
    }

    @Test
    void tokensCommandEditsOwnAndOnlinePlayersBalances() throws Exception {
        Server server = start();
        Player op = server.join("TokenOp");
        Player target = server.join("TokenTarget");
        op.setOp(true);

        // Without a name the sender is the target: 1000 plus 5 is 1005.
        server.dispatchCommand(op, "tokens add 5");
        assertEquals(1005, balance("Token", op));
        assertEquals("You added 5 to your Token.", last(op.actionBar));

        server.dispatchCommand(op, "token add TokenTarget 10");
        assertEquals(1010, balance("Token", target));
        assertEquals("You added 10 to TokenTarget Token.", last(op.actionBar));
        assertEquals("TokenOp added 10 to your Token.", last(target.actionBar));
        assertSidebar(target, 1010, 0);

        // The fourth word silent keeps the target quiet, so the target's action bar still holds
        // only the message from the add.
        server.dispatchCommand(op, "tokens set TokenTarget 40 silent");
        assertEquals(40, balance("Token", target));
        assertEquals("You set TokenTarget Token to 40.", last(op.actionBar));
        assertEquals(1, target.actionBar.size());

        server.dispatchCommand(op, "tokens remove TokenTarget 15");
        assertEquals(25, balance("Token", target));
        assertEquals("TokenOp revoked you 15 Token.", last(target.actionBar));

        // 1005 minus 2000 is held at 0, yet the message names the 2000 asked for.
        server.dispatchCommand(op, "tokens remove 2000");
        assertEquals(0, balance("Token", op));
        assertEquals("You revoked yourself 2000 Token.", last(op.actionBar));
        assertEquals(0, balance("Credits", op));

        // No arguments, then a word where a number belongs; neither may raise an error or change
        // the balance.
        server.dispatchCommand(op, "tokens");
        server.dispatchCommand(op, "tokens add TokenTarget ten");
        assertEquals("ten is not a number!", last(op.actionBar));
        assertEquals(25, balance("Token", target));
        // no internal error, and no "User is not Online!" while the target is online
        assertEquals(List.of(), op.chat);
    }

    @Test
    void creditsCommandEditsOwnAndOnlinePlayersBalances() throws Exception {
        Server server = start();
        Player op = server.join("CreditOp");
        Player target = server.join("CreditTarget");
        op.setOp(true);

        server.dispatchCommand(op, "credits set 30");
        assertEquals(30, balance("Credits", op));
        assertEquals("You set your Credits to 30.", last(op.actionBar));

        server.dispatchCommand(op, "credit set CreditTarget 20");
        assertEquals(20, balance("Credits", target));
        assertEquals("You set CreditTarget Credits to 20.", last(op.actionBar));
        assertEquals("CreditOp set your Credits to 20.", last(target.actionBar));
        assertSidebar(target, 1000, 20);

        // Here the fourth word is s, and the target's action bar again keeps only its one earlier
        // message.
        server.dispatchCommand(op, "credits add CreditTarget 5 s");
        assertEquals(25, balance("Credits", target));
        assertEquals("You added 5 to CreditTarget Credits.", last(op.actionBar));
        assertEquals(1, target.actionBar.size());

        // 25 minus 40 is held at 0.
        server.dispatchCommand(op, "credits remove CreditTarget 40");
        assertEquals(0, balance("Credits", target));
        assertEquals("CreditOp revoked you 40 Credits.", last(target.actionBar));

        // 30 minus 12 is 18, and the tokens stay at the 1000 given on join.
        server.dispatchCommand(op, "credits remove 12");
        assertEquals(18, balance("Credits", op));
        assertEquals("You revoked yourself 12 Credits.", last(op.actionBar));
        assertEquals(1000, balance("Token", op));

        server.dispatchCommand(op, "credits");
        server.dispatchCommand(op, "credits set x");
        assertEquals("x is not a number!", last(op.actionBar));
        assertEquals(18, balance("Credits", op));
        assertEquals(List.of(), op.chat);
        assertFalse(op.actionBar.contains("User is not Online!"));
    }

    @Test
    void refusesWithoutPermissionAndForOfflineTargets() throws Exception {
        Server server = start();
        Player op = server.join("StaffOp");
        Player user = server.join("PlainUser");
        op.setOp(true);

        // A non-op is refused for both commands, with the refusal on the action bar.
        server.dispatchCommand(user, "tokens add 50");
        server.dispatchCommand(user, "credits add 50");
        assertEquals(List.of("You don't have permissions to use this command!", "You don't have permissions to use this command!"), user.actionBar);
        assertEquals(1000, balance("Token", user));
        assertEquals(0, balance("Credits", user));

        // An offline target: tokens reports it in chat, credits on the action bar, and neither
        // changes the sender's balances.
        server.dispatchCommand(op, "tokens add Nobody 5");
        assertEquals(List.of("User is not Online!"), op.chat);
        server.dispatchCommand(op, "credits add Nobody 5");
        assertEquals(List.of("User is not Online!"), op.actionBar);
        assertEquals(1000, balance("Token", op));
        assertEquals(0, balance("Credits", op));
    }
}
