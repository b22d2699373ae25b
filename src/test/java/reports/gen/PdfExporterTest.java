/*
 * Exports the sample report to a PDF under the rule's root directory and reads back the text of
 * page one to check each export mode. With the database flag set, the price-list rows appear and
 * no database files stay open. Without it, the parameter header appears and no "heading" row does.
 * A missing report path must leave no file behind.
 */
package reports.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import example.Example;
import example.TestSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class PdfExporterTest {

    @Rule
    public TestSupport sample = new TestSupport();

    File pdf;

    @Before
    public void setUp() throws Exception {
        // Only a path is made here, so pdf.exists() is true only if an export wrote the file.
        pdf = new File(sample.getRoot(), "out.pdf");
    }

    /**
     * The file is exported and then parsed from the same path, so each call overwrites the last
     * export and reads only its own page one.
     */
    String exported(boolean withDb) throws Exception {
        new PdfExporter(TestSupport.SAMPLE, pdf.getPath()).export(Example.params(), withDb);
        return new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
    }

    @Test
    public void exportsTheRowsWithTheDatabaseAndTheParametersWithout() throws Exception {
        String text = exported(true);
        assertTrue(text, text.contains("Sample report\n Price list\n heading Price list"));
        assertEquals(0, TestSupport.openDatabaseFiles());
        // This export reuses the same file, so the checks below see only the output without the
        // database.
        text = exported(false);
        assertTrue(text, text.contains("Sunrise Traders   GSTN 27AAACS1234F1Z5\n Sample report"));
        assertFalse(text, text.contains("heading"));
    }

    @Test
    public void aMissingReportWritesNoFile() throws Exception {
        new PdfExporter("info/print/sample/missing.jasper", pdf.getPath()).export(Example.params(), true);
        assertFalse(pdf.exists());
    }
}
