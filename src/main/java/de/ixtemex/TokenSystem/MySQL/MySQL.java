package de.ixtemex.TokenSystem.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The database connection that Tokens uses when MySQL.Active is on. The server supplies the JDBC
 * driver.
 */
public class MySQL {
    public static Connection con;

    /**
     * Opens the connection and creates the two balance tables when they are missing. Tokens reads
     * the balance as column 2, so it follows the UUID.
     */
    public static void connect(String host, Integer port, String database, String user, String password) {
        try {
            con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
            Statement st = con.createStatement();
            st.executeUpdate("CREATE TABLE IF NOT EXISTS PlayerTokens (UUID VARCHAR(36), Tokens INT)");
            st.executeUpdate("CREATE TABLE IF NOT EXISTS PlayerCredits (UUID VARCHAR(36), Credits INT)");
            st.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
