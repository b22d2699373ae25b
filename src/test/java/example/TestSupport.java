package example;

import static org.junit.Assert.assertFalse;

import data.Kanexon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import org.junit.rules.TemporaryFolder;

import reports.preview.util.PrintFrame;

/**
 * What the tests share: as a rule, a folder with a fresh database that the example has set up;
 * the text of a filled report, the jobs the printer has had, and the windows on the screen.
 */
public class TestSupport extends TemporaryFolder {

    public static final String SAMPLE = "info/print/sample/sample.jasper";

    @Override
    protected void before() throws Throwable {
        super.before();
        System.setProperty("db.file", newFile().getPath());
        Example.setUp();
    }

    public static String fill(String report) throws Exception {
        return text(JasperFillManager.fillReport(report, Example.params(), new Kanexon().db()));
    }

    public static String text(JasperPrint print) {
        StringBuilder text = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement element : page.getElements()) {
                if (element instanceof JRPrintText) {
                    text.append(((JRPrintText) element).getFullText()).append('\n');
                }
            }
        }
        return text.toString();
    }

    /** The number of jobs the CUPS printer PDF has had, done or not. */
    public static long printerJobs() {
        return output("lpstat", "-W", "all", "-o", "PDF").size();
    }

    /** The number of files this program holds open on the database, as Linux lists them. */
    public static long openDatabaseFiles() {
        String db = new File(System.getProperty("db.file")).getAbsolutePath();
        return output("ls", "-l", "/proc/" + ProcessHandle.current().pid() + "/fd").stream()
                .filter(line -> line.endsWith(db)).count();
    }

    static List<String> output(String... command) {
        try (BufferedReader out = new BufferedReader(new InputStreamReader(
                new ProcessBuilder(command).start().getInputStream()))) {
            return out.lines().collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> T waitFor(Supplier<T> found) throws Exception {
        for (int i = 0; i < 150; i++) {
            T value = found.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Not found in 15 seconds");
    }

    /** The first showing component of this type in a showing window, or null. */
    public static <T extends Component> T find(Class<T> type, Predicate<T> test) {
        for (Window window : Window.getWindows()) {
            T found = find(window, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends Component> T find(Component in, Class<T> type, Predicate<T> test) {
        if (in.isShowing() && type.isInstance(in) && test.test(type.cast(in))) {
            return type.cast(in);
        }
        if (in instanceof Container) {
            for (Component child : ((Container) in).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the report window, then presses Escape in its viewer, which closes it. */
    public static void closeReportWindowWithEscape() throws Exception {
        PrintFrame frame = waitFor(() -> find(PrintFrame.class, f -> true));
        Component inViewer = find(frame, JRViewer.class, v -> true).getComponent(0);
        SwingUtilities.invokeAndWait(() -> inViewer.dispatchEvent(
                new KeyEvent(inViewer, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertFalse(frame.isDisplayable());
    }
}
