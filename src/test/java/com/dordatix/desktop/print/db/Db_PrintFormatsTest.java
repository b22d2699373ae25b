/*
 * Checks that setDefaultFormat inserts a row for a new group, updates the row for a known group
 * and keeps PrintFormat.printFormats in step, in insertion order.
 */
package com.dordatix.desktop.print.db;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Db_PrintFormatsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshDatabase() throws Exception {
        // Each test points the database at a new empty file; db() creates the tables from
        // schema.sql on its first connection.
        System.setProperty("db.file", folder.newFile().getPath());
    }

    @Test
    public void setDefaultFormatInsertsANewGroupThenUpdatesIt() {
        Db_PrintFormats db = new Db_PrintFormats();

        assertEquals(1, db.setDefaultFormat("sample", "sample2"));
        assertEquals(1, db.setDefaultFormat("bill", "bill"));
        assertEquals(2, PrintFormat.printFormats.size());

        assertEquals(1, db.setDefaultFormat("sample", "sample"));
        assertEquals(2, PrintFormat.printFormats.size());
        assertEquals("sample", PrintFormat.printFormats.get(0).getFormatGroup());
        assertEquals("sample", PrintFormat.printFormats.get(0).getFormatName());
        assertEquals("bill", PrintFormat.printFormats.get(1).getFormatName());

        // Clearing the cache first shows that loadAll rebuilds it from the table alone.
        PrintFormat.printFormats.clear();
        db.loadAll();
        assertEquals(2, PrintFormat.printFormats.size());
    }
}
