/*
 * Opens a report window through both view overloads and closes each with Escape before opening the
 * next, then requires that no database files remain open.
 */
package reports.preview.ui;

import static org.junit.Assert.assertEquals;

import example.Example;
import example.TestSupport;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class PrintViewTest {

    @Rule
    public TestSupport sample = new TestSupport();

    @Test
    public void bothViewFormsOpenAWindowThatEscapeCloses() throws Exception {
        // view is queued with invokeLater so the test thread is free to find the window and close
        // it.
        SwingUtilities.invokeLater(() -> new PrintView().view(TestSupport.SAMPLE, Example.params()));
        TestSupport.closeReportWindowWithEscape();
        SwingUtilities.invokeLater(() -> new PrintView().view(TestSupport.SAMPLE, Example.params(), true));
        TestSupport.closeReportWindowWithEscape();
        assertEquals(0, TestSupport.openDatabaseFiles());
    }
}
