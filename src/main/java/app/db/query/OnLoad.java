package app.db.query;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Receives the rows of a query that DbLoader runs, while its connection is still open.
 */
public interface OnLoad {

    void result(ResultSet rs) throws SQLException;
}
