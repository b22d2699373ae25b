package app.db.query;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Runs an INSERT, UPDATE or DELETE with its bound parameters on a connection of its own.
 */
public class DbUpdater {

    String query;
    ArrayList<Object> params = new ArrayList<>();

    public DbUpdater setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbUpdater bindParam(Object value) {
        params.add(value);
        return this;
    }

    /**
     * INSERT INTO table of the columns' names and values.
     */
    public DbUpdater setQuery(String table, Map<String, Object> columns) {
        query = "INSERT INTO " + table + " (" + String.join(", ", columns.keySet()) + ") VALUES ("
                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
        params.addAll(columns.values());
        return this;
    }

    /**
     * UPDATE table SET the columns WHERE every column of match has its value.
     */
    public DbUpdater setQuery(String table, Map<String, Object> columns, Map<String, Object> match) {
        query = "UPDATE " + table + " SET " + String.join(" = ?, ", columns.keySet())
                + " = ? WHERE " + String.join(" = ? AND ", match.keySet()) + " = ?";
        params.addAll(columns.values());
        params.addAll(match.values());
        return this;
    }

    /**
     * Runs the query and returns the number of rows it changed.
     */
    public int executeRow() {
        try (Connection conn = new Kanexon().db();
                PreparedStatement ps = DbLoader.prepare(conn, query, params)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
