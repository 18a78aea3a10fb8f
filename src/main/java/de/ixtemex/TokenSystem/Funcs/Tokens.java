/*
 * Reads and writes per-player token and credit balances. On each call it chooses, by MyConfig's
 * Active flag, between the database tables PlayerTokens and PlayerCredits over the MySQL.con
 * connection and the Tokens.yml file handled by TokenCFG. Writes first use the isIn…Table checks
 * to see whether a row exists and then update or insert, so repeated writes for one UUID change a
 * single row. Reads return 0 when no value is found.
 */
package de.ixtemex.TokenSystem.Funcs;

import de.ixtemex.TokenSystem.Configs.MyConfig;
import de.ixtemex.TokenSystem.Configs.TokenCFG;
import de.ixtemex.TokenSystem.MySQL.MySQL;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Tokens{
    public static void setTokens(String uuid, int points) throws SQLException {
        if(MyConfig.getUseMySQL()){
            PreparedStatement st;
            // Picks UPDATE or INSERT by the existence check. For example, setTokens(uuid, 50) runs
            // the UPDATE for a stored player and the INSERT for a new one.
            if(isInTokensTable(uuid)){
                st = MySQL.con.prepareStatement("UPDATE PlayerTokens SET Tokens=? WHERE UUID=?");
                st.setInt(1, points);
                st.setString(2, uuid);
            }else{
                st = MySQL.con.prepareStatement("INSERT INTO PlayerTokens(UUID,Tokens) VALUES(?,?)");
                st.setString(1, uuid);
                st.setInt(2, points);
            }
            st.executeUpdate();
            st.close();
        }else{
            // In file mode the IOException is printed and not rethrown, so callers only see
            // SQLException from the database path.
            try {
                TokenCFG.setToken(uuid, points);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static void setCredits(String uuid, int points) throws SQLException {
        if(MyConfig.getUseMySQL()){
            PreparedStatement st;
            if(isInCreditsTable(uuid)){
                st = MySQL.con.prepareStatement("UPDATE PlayerCredits SET Credits=? WHERE UUID=?");
                st.setInt(1, points);
                st.setString(2, uuid);
            }else{
                st = MySQL.con.prepareStatement("INSERT INTO PlayerCredits(UUID,Credits) VALUES(?,?)");
                st.setString(1, uuid);
                st.setInt(2, points);
            }
            st.executeUpdate();
            st.close();
        }else{
            try {
                TokenCFG.setCredits(uuid, points);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    public static int getTokens(String uuid) throws SQLException {
        int tokens = 0;
        if(MyConfig.getUseMySQL()){
            // SELECT * with getInt(2) relies on the second column holding the count, after UUID.
            // If several rows match, the last one read wins; if none match, tokens stays 0.
            PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM PlayerTokens WHERE UUID=?");
            st.setString(1, uuid);
            ResultSet rs = st.executeQuery();
            while (rs.next()){
                tokens = rs.getInt(2);
            }
            st.close();
        }else{
            // Unboxes TokenCFG's Integer, which comes from getInt and so is never null.
            tokens = TokenCFG.getToken(uuid);
        }
        return tokens;
    }
    public static int getCredits(String uuid) throws SQLException {
        int credits = 0;
        if(MyConfig.getUseMySQL()){
            PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM PlayerCredits WHERE UUID=?");
            st.setString(1, uuid);
            ResultSet rs = st.executeQuery();
            while (rs.next()){
                credits = rs.getInt(2);
            }
            st.close();
        }else{
            credits = TokenCFG.getCredits(uuid);
        }
        return credits;
    }
    public static boolean isInTokensTable(String uuid) throws SQLException {
        // Returns false whenever the database is off, so these checks only carry meaning in
        // database mode.
        if(MyConfig.getUseMySQL()) {
            PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM PlayerTokens WHERE UUID=?");
            st.setString(1, uuid);
            ResultSet rs = st.executeQuery();
            // Only the existence of a first row matters; its values are not read.
            if (rs.next()) {
                st.close();
                return true;
            }
            st.close();
        }
        return false;
    }
    public static boolean isInCreditsTable(String uuid) throws SQLException {
        if(MyConfig.getUseMySQL()) {
            PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM PlayerCredits WHERE UUID=?");
            st.setString(1, uuid);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                st.close();
                return true;
            }
            st.close();
        }
        return false;
    }
}
