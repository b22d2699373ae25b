/*
 * Drives PrintingTable over a two-row JTable to fill the sample report. The silent form with false
 * must print straight to the default printer. The one-argument form and the form with true must
 * first show a print dialog, where cancelling prints nothing. A missing report must only print an
 * error to standard output.
 */
package print;

import static example.TestSupport.find;
import static example.TestSupport.printerJobs;
import static example.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import example.Example;
import example.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class PrintingTableTest {

    @Rule
    public TestSupport sample = new TestSupport();

    PrintingTable printing;

    @Before
    public void setUp() throws Exception {
        JTable table = new JTable(new Object[][]{{"rice", "52.00"}, {"sugar", "44.50"}},
                new Object[]{"CONFIG_KEY", "CONFIG_VALUE"});
        printing = new PrintingTable(table).setData(Example.params());
    }

    @Test
    public void printsTheRowsToTheDefaultPrinterWithoutADialog() throws Exception {
        long jobs = printerJobs();
        printing.PrintSilent(TestSupport.SAMPLE, false);
        assertEquals(jobs + 1, printerJobs());
    }

    @Test
    public void bothOtherFormsShowThePrintDialogFirst() throws Exception {
        long jobs = printerJobs();
        // Each print runs on its own thread, because the dialog blocks its caller until it closes.
        for (Thread print : new Thread[]{new Thread(() -> printing.PrintSilent(TestSupport.SAMPLE)),
            new Thread(() -> printing.PrintSilent(TestSupport.SAMPLE, true))}) {
            print.start();
            JDialog dialog = waitFor(() -> find(JDialog.class, d -> true));
            SwingUtilities.invokeAndWait(find(dialog, JButton.class, b -> b.getText().equals("Cancel"))::doClick);
            // join waits at most ten seconds, so a print that never returns cannot hang the test.
            print.join(10000);
        }
        assertEquals(jobs, printerJobs());
    }

    @Test
    public void aMissingReportPrintsItsError() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is captured with autoflush on and is restored in finally, even if
        // printing throws.
        System.setOut(new PrintStream(out, true));
        try {
            printing.PrintSilent("info/print/sample/missing.jasper", false);
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString(), out.toString().startsWith("Error in printing: net.sf.jasperreports.engine.JRException"));
    }
}
