/*
 * Reads PRINT_PREFERENCE into the static PrintPref.prefList and writes single preferences back
 * through DbUpdater.
 */
package com.dordatix.desktop.print.db;

import app.db.query.DbObject;
import app.db.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

import reports.db.PrintPref;
import reports.models.PrintPreference;

public class Db_PrintPref {

    public void loadAll() {
        String query = "SELECT * FROM PRINT_PREFERENCE";
        DbObject< PrintPreference> dbList = new DbObject(PrintPreference.class);

        dbList.setQuery(query);
        PrintPref.prefList = dbList.getAll();
    }

    public int update(PrintPreference prfs) {
        // getMaps returns two maps from one preference: the first holds all three columns, the
        // second only CONFIG_GROUP and CONFIG_KEY. Both go to setQuery in that order with the
        // table name.
        Map[] map = getMaps(prfs);
        DbUpdater db = new DbUpdater();
        db.setQuery("PRINT_PREFERENCE", map[0], map[1]);
        return db.executeRow();

    }

    private Map[] getMaps(PrintPreference prfs) {
        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put("CONFIG_GROUP", prfs.getConfigGroup());
        cols.put("CONFIG_KEY", prfs.getConfigKey());
        cols.put("CONFIG_VALUE", prfs.getConfigValue());
        prms.put("CONFIG_GROUP", prfs.getConfigGroup());
        prms.put("CONFIG_KEY", prfs.getConfigKey());

        return new Map[]{cols, prms};
    }

    public void insertDefault() {
        String Q = "INSERT INTO P";
    }

}
