/*
 * Opens a PrintPreview internal frame in a real JFrame and desktop pane, presses its buttons by
 * label and reads the JasperPrint it holds. This checks loading, the error card, printing, PDF
 * export, format switching and setup edits. Each test starts from a preview opened on the event
 * thread that is already showing its viewer, and the frame is disposed afterwards. Clicks are
 * queued rather than awaited, and the test thread polls with waitFor for each result.
 */
package reports.preview.ui;

import static example.TestSupport.find;
import static example.TestSupport.printerJobs;
import static example.TestSupport.text;
import static example.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.desktop.print.db.PrintFormat;

import example.Example;
import example.TestSupport;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class PrintPreviewTest {

    @Rule
    public TestSupport sample = new TestSupport();

    /**
     * JUnit creates a new instance for each test method, so every test gets its own frame and
     * desktop.
     */
    JFrame frame = new JFrame("Billing");
    JDesktopPane desktop = new JDesktopPane();
    PrintPreview preview;

    @Before
    public void openPreview() throws Exception {
        frame.setContentPane(desktop);
        frame.setSize(1100, 850);
        frame.setVisible(true);
        // The preview is built on the event thread, but its viewer is polled for separately
        // because jRV may still be null when openPreview returns.
        SwingUtilities.invokeAndWait(() -> preview = Example.openPreview(desktop));
        waitFor(() -> preview.jRV != null && preview.jRV.isShowing());
    }

    @After
    public void close() {
        frame.dispose();
    }

    static void click(String button) throws Exception {
        // waitFor returns the matching button, and doClick is only queued, so the test thread is
        // not held if the click opens a modal dialog.
        SwingUtilities.invokeLater(waitFor(() -> find(JButton.class, b -> b.getText().equals(button)))::doClick);
    }

    String shown() throws Exception {
        // An empty invokeAndWait runs only after every event queued before it, so jasperPrint is
        // read after those updates.
        SwingUtilities.invokeAndWait(() -> { });
        return text(preview.jasperPrint);
    }

    @Test
    public void loadsTheReportIntoThePreviewCard() throws Exception {
        assertTrue(shown().contains("Sunrise Traders   GSTN 27AAACS1234F1Z5\nSample report\nPrice list\n"));
        // The zoom combo's editor must show something other than "100%" once the report is loaded.
        assertNotEquals("100%", find(preview.jRV, JComboBox.class, c -> true).getEditor().getItem());
        assertEquals(0, TestSupport.openDatabaseFiles());
    }

    @Test
    public void aMissingReportShowsTheErrorCard() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PrintPreview missing = new PrintPreview("missing", Example.params(), true);
            desktop.add(missing);
            missing.setVisible(true);
        });
        waitFor(() -> find(JLabel.class, l -> l.getText().equals("Error in loading preview.")));
    }

    @Test
    public void printAndCtrlPSendTheReportToThePrinter() throws Exception {
        // Printer jobs are counted from this baseline, so each print action must raise the count
        // by exactly one.
        long jobs = printerJobs();
        click("PRINT");
        waitFor(() -> printerJobs() == jobs + 1);
        // A synthetic Ctrl+P key press is sent straight to the viewer to reach its shortcut
        // without the PRINT button.
        SwingUtilities.invokeAndWait(() -> preview.jRV.dispatchEvent(new KeyEvent(preview.jRV, KeyEvent.KEY_PRESSED,
                0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_P, KeyEvent.CHAR_UNDEFINED)));
        waitFor(() -> printerJobs() == jobs + 2);
    }

    @Test
    public void exportToPdfWritesTheReportToTheChosenFile() throws Exception {
        File pdf = new File(sample.getRoot(), "sample.pdf");
        click("Export to PDF");
        // The chooser opened by the export click is found, given the target file and approved on
        // the event thread.
        JFileChooser chooser = waitFor(() -> find(JFileChooser.class, c -> true));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(pdf);
            chooser.approveSelection();
        });
        waitFor(pdf::exists);
        // The event queue is flushed after the file appears and before the PDF is parsed.
        SwingUtilities.invokeAndWait(() -> { });
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Sunrise Traders   GSTN 27AAACS1234F1Z5"));
        // The export must leave the preview's parameter map equal to the one it was opened with.
        assertEquals(Example.params(), preview.parameters);
    }

    @Test
    public void changeFormatShowsThePickedFormatAndStoresItAsDefault() throws Exception {
        click("CHANGE FORMAT");
        // The format picker is the combo box with exactly two entries.
        JComboBox<?> formats = waitFor(() -> find(JComboBox.class, c -> c.getItemCount() == 2));
        SwingUtilities.invokeAndWait(() -> formats.setSelectedItem("sample2.jasper"));
        click("OK");
        waitFor(() -> preview.jasperPrint.getName().equals("sample2"));
        assertTrue(shown().contains("Sunrise Traders - Wholesale grocers"));
        assertEquals("sample2", PrintFormat.printFormats.get(0).getFormatName());
        // A new preview for "sample" resolves to sample2.jasper, which shows that the picked
        // format was stored as the default.
        assertEquals("info/print/sample/sample2.jasper", new PrintPreview("sample", Example.params(), true).fileName);
    }

    @Test
    public void setUpSavesAChangedValueAndShowsItAfterTheReload() throws Exception {
        click("SET UP");
        // The setup field is found by its current value, "Price list".
        JTextField heading = waitFor(() -> find(JTextField.class, f -> f.getText().equals("Price list")));
        SwingUtilities.invokeAndWait(() -> heading.setText("Rate card"));
        click("OK");
        // The reload must show the new value in both places where "Price list" appeared.
        waitFor(() -> text(preview.jasperPrint).contains("Sample report\nRate card\nheading\nRate card\n"));
    }
}
