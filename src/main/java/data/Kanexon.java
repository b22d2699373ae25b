package data;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Opens the program's SQLite database, the file named by the system property "db.file"
 * (billing.db by default), and makes sure the tables of /schema.sql exist in it.
 */
public class Kanexon {

    public Connection db() {
        try {
            Connection conn = DriverManager.getConnection("jdbc:sqlite:" + System.getProperty("db.file", "billing.db"));
            try (InputStream in = Kanexon.class.getResourceAsStream("/schema.sql");
                    Statement st = conn.createStatement()) {
                for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                    if (!sql.isBlank()) {
                        st.execute(sql);
                    }
                }
            }
            return conn;
        } catch (SQLException | IOException e) {
            throw new IllegalStateException("Cannot open the database.", e);
        }
    }

    /** Closes a connection that db() opened, once its report is filled; null is left alone. */
    public static void close(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot close the database.", e);
        }
    }
}
