/*
 * Prepares the sample data and then opens its preview. setUp installs the current company, seeds
 * three sample print preferences when their group is empty, compiles the sample report designs and
 * loads the preference and format caches. main builds a window around a desktop pane only after
 * setUp, and openPreview adds a preview of the sample report to that pane. Tests call setUp and
 * params directly.
 */
package example;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import com.dordatix.desktop.print.db.Db_PrintFormats;

import conf.Application;
import conf.Company;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

import reports.db.PrintPref;
import reports.preview.ui.PrintPreview;

/**
 * The calling program's part: a main window with a desktop pane, the current company, the sample
 * print preferences and reports, and the print preview of the sample report.
 */
public class Example {

    public static void main(String[] args) throws JRException {
        setUp();
        JFrame frame = new JFrame("Billing");
        JDesktopPane desktop = new JDesktopPane();
        frame.setContentPane(desktop);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1100, 850);
        frame.setVisible(true);
        openPreview(desktop);
    }

    public static void setUp() throws JRException {
        Company company = new Company();
        company.setCompanyName("Sunrise Traders");
        company.setTagLine("Wholesale grocers");
        company.setAddress("12 Market Road");
        company.setCity("Pune");
        company.setGstn("27AAACS1234F1Z5");
        Application.setCompany(company);

        // Seeds the rows only when the sample group has none, so running setUp again on the same
        // database file adds no duplicates.
        if (new DbLoader().setQuery("SELECT COUNT(*) FROM PRINT_PREFERENCE WHERE CONFIG_GROUP = ?")
                .bindParam("sample").getCount() == 0) {
            addPref("heading", "Price list");
            addPref("footer", "Thank you for your business");
            addPref("currency", "INR");
        }
        // Each .jrxml in info/print/sample is compiled to a .jasper beside it, for example
        // sample.jrxml to sample.jasper, which the tests then fill.
        for (File jrxml : new File("info/print/sample").listFiles((dir, name) -> name.endsWith(".jrxml"))) {
            JasperCompileManager.compileReportToFile(jrxml.getPath(), jrxml.getPath().replace(".jrxml", ".jasper"));
        }
        // Loaded after the inserts, so the caches hold the seeded rows.
        PrintPref.loadPrintPrefs();
        new Db_PrintFormats().loadAll();
    }

    /**
     * Builds a fresh map at each call, so a caller may change it. TITLE is the text the filled
     * sample report shows as "Sample report".
     */
    public static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("TITLE", "Sample report");
        return params;
    }

    public static PrintPreview openPreview(JDesktopPane desktop) {
        PrintPreview preview = new PrintPreview("sample", params(), true);
        desktop.add(preview);
        preview.setBounds(0, 0, 1080, 800);
        preview.setVisible(true);
        return preview;
    }

    private static void addPref(String key, String value) {
        new DbUpdater().setQuery("INSERT INTO PRINT_PREFERENCE (CONFIG_GROUP, CONFIG_KEY, CONFIG_VALUE) VALUES (?, ?, ?)")
                .bindParam("sample").bindParam(key).bindParam(value).executeRow();
    }
}
