package de.ixtemex.TokenSystem;

import static de.ixtemex.TokenSystem.PluginServer.assertSidebar;
import static de.ixtemex.TokenSystem.PluginServer.start;
import static de.ixtemex.TokenSystem.PluginServer.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mysql.cj.jdbc.JdbcConnection;

import de.ixtemex.TokenSystem.Configs.MyConfig;
import de.ixtemex.TokenSystem.MySQL.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Balances in PlayerTokens and PlayerCredits on the MariaDB at 127.0.0.1:3306, database test. */
class DatabaseModeTest {
    /**
     * The test's own connection, apart from MySQL.con, so seeding and reading rows does not go
     * through the plugin.
     */
    private static Connection db;

    private static void update(String sql, Object... values) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            st.executeUpdate();
        }
    }

    /** The balance in the player's one row of PlayerTokens or PlayerCredits. */
    private static int balance(String kind, Player p) throws SQLException {
        // kind names both the column and the table, so Tokens gives SELECT Tokens FROM
        // PlayerTokens; only Tokens and Credits match a table.
        try (PreparedStatement st = db.prepareStatement("SELECT " + kind + " FROM Player" + kind + " WHERE UUID=?")) {
            st.setString(1, p.getUniqueId().toString());
            ResultSet rs = st.executeQuery();
            assertTrue(rs.next());
            int balance = rs.getInt(1);
            // A second row would mean the join inserted a duplicate for a player who already had
            // one.
            assertFalse(rs.next());
            return balance;
        }
    }

    @Test
    void joinSeedsRowsAndCommandsChangeThem() throws Exception {
        MyConfig.setUseMySQL(true);
        MyConfig.setHost("127.0.0.1");
        MyConfig.setPort(3306);
        MyConfig.setDatabase("test");
        MyConfig.setUser("root");
        MyConfig.setPassword("");
        db = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
        update("DROP TABLE IF EXISTS PlayerTokens");
        update("DROP TABLE IF EXISTS PlayerCredits");

        Server server = start();
        // Built only for its UUID, which comes from the name, so it matches the DbRich that joins
        // below.
        Player rich = new Player("DbRich");
        // The tables were dropped above, so these inserts rely on start() having created them
        // again.
        update("INSERT INTO PlayerTokens(UUID,Tokens) VALUES(?,?)", rich.getUniqueId().toString(), 50);
        update("INSERT INTO PlayerCredits(UUID,Credits) VALUES(?,?)", rich.getUniqueId().toString(), 7);
        Player op = server.join("DbOp");
        rich = server.join("DbRich");
        assertEquals(1000, balance("Tokens", op));
        assertEquals(0, balance("Credits", op));
        assertEquals(50, balance("Tokens", rich));
        assertEquals(7, balance("Credits", rich));
        // The sidebar appears 60 ticks after the join, as FileModeTest checks tick by tick.
        ticks(server, 60);
        assertSidebar(rich, 50, 7);

        op.setOp(true);
        server.dispatchCommand(op, "tokens add DbRich 25");
        server.dispatchCommand(op, "credits remove DbRich 10");
        assertEquals(75, balance("Tokens", rich));
        // 7 minus 10 is held at 0 rather than going negative.
        assertEquals(0, balance("Credits", rich));
        assertSidebar(rich, 75, 0);
        // every statement the plugin opened is closed again
        assertEquals(0, MySQL.con.unwrap(JdbcConnection.class).getActiveStatementCount());
        db.close();
    }
}
