package app.db.query;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Runs a SELECT with its bound parameters on a connection of its own, and closes it after use.
 */
public class DbLoader {

    String query;
    ArrayList<Object> params = new ArrayList<>();

    public DbLoader setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbLoader bindParam(Object value) {
        params.add(value);
        return this;
    }

    /**
     * The number in the first column of the first row, such as a COUNT(*); 0 when no row comes.
     */
    public int getCount() {
        int[] count = {0};
        load(rs -> {
            if (rs.next()) {
                count[0] = rs.getInt(1);
            }
        });
        return count[0];
    }

    public void load(OnLoad onLoad) {
        try (Connection conn = new Kanexon().db();
                PreparedStatement ps = prepare(conn, query, params);
                ResultSet rs = ps.executeQuery()) {
            onLoad.result(rs);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    static PreparedStatement prepare(Connection conn, String query, ArrayList<Object> params) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(query);
        for (int i = 0; i < params.size(); i++) {
            ps.setObject(i + 1, params.get(i));
        }
        return ps;
    }
}
