/*
 * Fills the compiled sample reports against the database TestSupport sets up. It checks their
 * text, which TestSupport.text joins with a newline after each text element, in page order.
 */
package example;

import static example.TestSupport.fill;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.db.query.DbUpdater;

import conf.Application;

import org.junit.Rule;
import org.junit.Test;

import reports.db.PrintPref;

public class SampleReportsTest {

    @Rule
    public TestSupport sample = new TestSupport();

    @Test
    public void sampleShowsCompanyRowsAndBothParamReaderValues() throws Exception {
        String text = fill(TestSupport.SAMPLE);
        assertTrue(text, text.contains("Sunrise Traders   GSTN 27AAACS1234F1Z5\nSample report\nPrice list\n"));
        assertTrue(text, text.contains("currency\nINR\nThank you for your business\n"));

        // The one-argument form reads the table at each call, the two-argument form PrintPref.
        new DbUpdater().setQuery("UPDATE PRINT_PREFERENCE SET CONFIG_VALUE = CONFIG_VALUE || ?").bindParam("!").executeRow();
        text = fill(TestSupport.SAMPLE);
        // The first "Price list", without "!", still comes from the PrintPref cache; the value
        // after "heading" is read fresh and already carries the "!".
        assertTrue(text, text.contains("Price list\nheading\nPrice list!\n"));
        assertTrue(text, text.endsWith("INR!\nThank you for your business!\n"));
        // After the reload, the two-argument form shows the changed heading as well.
        PrintPref.loadPrintPrefs();
        assertTrue(fill(TestSupport.SAMPLE).contains("Sample report\nPrice list!\n"));
    }

    @Test
    public void secondFormatShowsTheCurrentCompanyThroughTheDesktopScriptlet() throws Exception {
        // Changes the shared company in place, without calling setCompany, so the report can only
        // show the new name if it reads the company at fill time.
        Application.getCompany().setCompanyName("Moonlight Stores");
        String text = fill("info/print/sample/sample2.jasper");
        assertTrue(text, text.contains("Moonlight Stores - Wholesale grocers\n12 Market Road, Pune\nGSTN 27AAACS1234F1Z5"));
        assertFalse(text.contains("Sunrise"));
    }
}
