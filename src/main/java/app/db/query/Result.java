/*
 * Reads the ResultSet forward once. Each row becomes a new instance made by the no-argument
 * constructor, and every public method that carries @Column is called with that column's value,
 * looked up by name.
 */
package app.db.query;

import app.db.schema.Column;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Turns each row of a ResultSet into one object of the given class, through its @Column setters.
 */
public class Result<T> {

    Class<T> type;
    ResultSet rs;
    ArrayList<T> list = new ArrayList<>();

    public Result(Class<T> type, ResultSet rs) {
        this.type = type;
        this.rs = rs;
    }

    public Result<T> build() {
        try {
            while (rs.next()) {
                // The class needs an accessible no-argument constructor; if it has none, the
                // reflective failure is wrapped in an IllegalStateException.
                T row = type.getDeclaredConstructor().newInstance();
                for (Method setter : type.getMethods()) {
                    Column column = setter.getAnnotation(Column.class);
                    if (column != null) {
                        // A long parameter gets getLong, and any other parameter gets the column
                        // as a String. For PrintFormats, ID reaches setId as a long, while
                        // FORMAT_GROUP and FORMAT_NAME arrive as text.
                        setter.invoke(row, setter.getParameterTypes()[0] == long.class
                                ? rs.getLong(column.name()) : rs.getString(column.name()));
                    }
                }
                list.add(row);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public ArrayList<T> getList() {
        return list;
    }
}
