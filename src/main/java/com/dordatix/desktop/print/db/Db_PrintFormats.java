/*
 * Keeps the static list PrintFormat.printFormats in step with the PRINT_FORMATS table, which holds
 * a chosen format name for each format group. setDefaultFormat counts the rows for the group. If
 * any exist it updates them; otherwise it inserts a new row. It then reloads the whole table so
 * the shared list shows the change.
 */
package com.dordatix.desktop.print.db;

import app.db.query.AutoIncrement;
import app.db.query.DbLoader;
import app.db.query.DbObject;
import app.db.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

public class Db_PrintFormats {

    public void loadAll() {
        String query = "SELECT * FROM PRINT_FORMATS";
        DbObject< PrintFormats> dbList = new DbObject(PrintFormats.class);

        dbList.setQuery(query);
        // The shared static list is replaced wholesale rather than merged, so rows deleted
        // elsewhere disappear from memory too.
        PrintFormat.printFormats = dbList.getAll();
    }

    /**
     * Returns the row count from whichever statement ran, for example 1 when a new group is
     * inserted; the reload runs in both branches.
     */
    public int setDefaultFormat(String formatGroup, String formatName) {

        int rows = 0;

        boolean exist = check(formatGroup);

        if (exist) {
            // The update sets FORMAT_NAME on every row of the group, so the returned count can
            // exceed 1.
            rows = update(formatGroup, formatName);
        } else {
            PrintFormats pf = new PrintFormats();
            pf.setId(AutoIncrement.get().getId());
            pf.setFormatGroup(formatGroup);
            pf.setFormatName(formatName);
            rows = insert(pf);

        }

        loadAll();

        return rows;
    }

    private boolean check(String fGroup) {
        String query = "SELECT COUNT(*) AS TOTAL FROM PRINT_FORMATS WHERE FORMAT_GROUP = ? ";
        DbLoader loader = new DbLoader()
                .setQuery(query)
                .bindParam(fGroup);

        int rows = loader.getCount();

        return rows > 0;

    }

    private int update(String fGroup, String fName) {
        String query = "UPDATE PRINT_FORMATS SET FORMAT_NAME = ? WHERE FORMAT_GROUP = ?";
        DbUpdater updater = new DbUpdater()
                .setQuery(query)
                .bindParam(fName)
                .bindParam(fGroup);
        int rows = updater.executeRow();
        return rows;
    }

    private int insert(PrintFormats f) {
        Map map = new HashMap();
        map.put("FORMAT_GROUP", f.getFormatGroup());
        map.put("FORMAT_NAME", f.getFormatName());

        DbUpdater updater = new DbUpdater();
        updater.setQuery("PRINT_FORMATS", map);
        return updater.executeRow();
    }

}
