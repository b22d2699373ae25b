/*
 * Checks the PrintPref cache and both Db_PrintPref classes against a fresh database holding three
 * preferences, one in group bill and two in group sample. The rows are loaded into the cache
 * before each test. Lookups by group keep insertion order, and a lookup that finds nothing returns
 * an empty string.
 */
package reports.db;

import static org.junit.Assert.assertEquals;

import app.db.query.DbUpdater;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import reports.models.PrintPreference;

public class PrintPrefTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshDatabase() throws Exception {
        System.setProperty("db.file", folder.newFile().getPath());
        addPref("bill", "footer", "Goods once sold");
        addPref("sample", "heading", "Price list");
        addPref("sample", "footer", "Thank you");
        // Loaded after the inserts, so every test starts with all three rows cached.
        PrintPref.loadPrintPrefs();
    }

    static void addPref(String group, String key, String value) {
        new DbUpdater().setQuery("INSERT INTO PRINT_PREFERENCE (CONFIG_GROUP, CONFIG_KEY, CONFIG_VALUE) VALUES (?, ?, ?)")
                .bindParam(group).bindParam(key).bindParam(value).executeRow();
    }

    @Test
    public void findsLoadedPreferencesByGroupByGroupAndKeyAndByKey() {
        assertEquals(2, PrintPref.getByGroup("sample").size());
        assertEquals("Price list", PrintPref.getByGroup("sample").get(0).getConfigValue());
        assertEquals("Thank you", PrintPref.getValue("sample", "footer"));
        assertEquals("", PrintPref.getValue("bill", "heading"));
        // The key alone finds the bill footer, which was inserted first, ahead of the sample
        // footer.
        assertEquals("Goods once sold", PrintPref.getValueByName("footer"));
        assertEquals("", PrintPref.getValueByName("tax"));
    }

    @Test
    public void updateChangesOnlyTheRowOfItsGroupAndKey() {
        // Index 1 is the sample footer, since rows keep their insertion order.
        PrintPreference pref = PrintPref.getByGroup("sample").get(1);
        pref.setConfigValue("Visit again");

        assertEquals(1, new Db_PrintPref().update(pref));
        PrintPref.loadPrintPrefs();
        assertEquals("Visit again", PrintPref.getValue("sample", "footer"));
        assertEquals("Goods once sold", PrintPref.getValue("bill", "footer"));
    }

    @Test
    public void theDesktopDb_PrintPrefLoadsAndUpdatesTheSameTable() {
        com.dordatix.desktop.print.db.Db_PrintPref db = new com.dordatix.desktop.print.db.Db_PrintPref();
        PrintPreference pref = PrintPref.getByGroup("bill").get(0);
        pref.setConfigValue("No returns");
        // With the cache emptied first, the count of three afterward shows that loadAll refills it
        // with every row of the table.
        PrintPref.prefList.clear();

        assertEquals(1, db.update(pref));
        db.loadAll();
        assertEquals(3, PrintPref.prefList.size());
        assertEquals("No returns", PrintPref.getValue("bill", "footer"));
    }
}
