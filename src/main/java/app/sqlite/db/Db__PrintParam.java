package app.sqlite.db;

import app.db.query.DbLoader;

/**
 * Reads one print parameter straight from PRINT_PREFERENCE at each call.
 */
public class Db__PrintParam {

    /**
     * The CONFIG_VALUE of the first row whose CONFIG_KEY is name, or "" when there is none.
     */
    public String getValue(String name) {
        String[] value = {""};
        new DbLoader()
                .setQuery("SELECT CONFIG_VALUE FROM PRINT_PREFERENCE WHERE CONFIG_KEY = ?")
                .bindParam(name)
                .load(rs -> {
                    if (rs.next()) {
                        value[0] = rs.getString(1);
                    }
                });
        return value[0];
    }
}
