/*
 * Runs PrintParameter on the sample report. Silent printing must add exactly one job to the
 * printer queue, and both printPreview forms, given a HashMap or a TreeMap, must open a window
 * that Escape closes. Both tests also require that no database file stays open afterward.
 */
package print;

import static example.TestSupport.openDatabaseFiles;
import static example.TestSupport.printerJobs;
import static org.junit.Assert.assertEquals;

import example.Example;
import example.TestSupport;

import java.util.HashMap;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class PrintParameterTest {

    @Rule
    public TestSupport sample = new TestSupport();

    @Test
    public void printSilentSendsTheReportToTheDefaultPrinter() throws Exception {
        long jobs = printerJobs();
        new PrintParameter().printSilent(TestSupport.SAMPLE, Example.params());
        assertEquals(jobs + 1, printerJobs());
        assertEquals(0, openDatabaseFiles());
    }

    @Test
    public void bothPrintPreviewFormsOpenAWindowThatEscapeCloses() throws Exception {
        // Started on the event thread because it builds Swing windows, while the test thread waits
        // for the frame to appear.
        SwingUtilities.invokeLater(() -> new PrintParameter().printPreview(TestSupport.SAMPLE, new HashMap<>(Example.params())));
        TestSupport.closeReportWindowWithEscape();
        SwingUtilities.invokeLater(() -> new PrintParameter().printPreview(TestSupport.SAMPLE, new TreeMap<>(Example.params())));
        TestSupport.closeReportWindowWithEscape();
        assertEquals(0, openDatabaseFiles());
    }
}
