package app.db.query;

import java.util.ArrayList;

/**
 * Loads the rows of a query as objects of the given class.
 */
public class DbObject<T> {

    Class<T> type;
    DbLoader loader = new DbLoader();

    public DbObject(Class<T> type) {
        this.type = type;
    }

    public DbObject<T> setQuery(String query) {
        loader.setQuery(query);
        return this;
    }

    public ArrayList<T> getAll() {
        ArrayList<T> list = new ArrayList<>();
        loader.load(rs -> list.addAll(new Result<>(type, rs).build().getList()));
        return list;
    }
}
