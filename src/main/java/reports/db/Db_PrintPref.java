/*
 * Loads and updates rows of PRINT_PREFERENCE, keeping the static PrintPref.prefList as the
 * in-memory copy. loadAll runs the query through DbLoader; inside the OnLoad callback, Result
 * turns the result set into PrintPreference objects and that list replaces prefList.
 */
package reports.db;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.db.query.OnLoad;
import app.db.query.Result;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import reports.models.PrintPreference;

public class Db_PrintPref {

    public void loadAll() {
        DbLoader loader = new DbLoader().setQuery("SELECT * FROM PRINT_PREFERENCE");

        // prefList is reassigned only when this callback runs, so until then readers keep the
        // previous list.
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<PrintPreference> res = new Result(PrintPreference.class, rs).build();
                PrintPref.prefList = res.getList();
            }
        });
    }

    public int update(PrintPreference prfs) {
        // The first map holds group, key and value; the second holds only group and key. Both are
        // passed to setQuery in that order.
        Map[] map = getMaps(prfs);
        DbUpdater updater = new DbUpdater();
        updater.setQuery("PRINT_PREFERENCE", map[0], map[1]);
        return updater.executeRow();
    }

    private Map[] getMaps(PrintPreference prfs) {
        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put("CONFIG_GROUP", prfs.getConfigGroup());
        cols.put("CONFIG_KEY", prfs.getConfigKey());
        cols.put("CONFIG_VALUE", prfs.getConfigValue());
        prms.put("CONFIG_GROUP", prfs.getConfigGroup());
        prms.put("CONFIG_KEY", prfs.getConfigKey());

        return new Map[]{
            cols,
            prms
        };

    }

    public void insertDefault() {
        String Q = "INSERT INTO P";
    }

}
