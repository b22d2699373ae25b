/*
 * Fills a compiled JasperReports report and writes it as a PDF file at a given path. The
 * constructor only stores the two paths. Each export deletes any file already at the PDF path,
 * opens a connection through Kanexon, fills the report, then streams the result through
 * JRPdfExporter. A JRException is logged, not thrown, and the connection goes to Kanexon.close in
 * finally.
 */
package reports.gen;

import data.Kanexon;

import java.io.File;
import java.sql.Connection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

public class PdfExporter {
    
    /**
     * Set to a new connection by each export, whether or not withDb asks for a database fill.
     */
    Connection conn;
    String jasperFile ;
    String pdfFile;
    
    public PdfExporter(String jasperFile, String pdfFile) {
        this.jasperFile = jasperFile;
        this.pdfFile = pdfFile;
    }
    
    public void export(Map params,boolean withDb) {
        try {
            File file = new File(pdfFile);
            // Deleting first means a failed fill leaves no earlier PDF at this path; the result of
            // delete is not checked.
            if (file.exists()){file.delete();}
            conn = new Kanexon().db();
            // With withDb the compiled report at jasperFile runs its own query on conn. Without it,
            // JREmptyDataSource supplies one empty record, so the report renders from params only.
            JasperPrint print = withDb ? JasperFillManager.fillReport(jasperFile,params,conn)
                    : JasperFillManager.fillReport(jasperFile, params, new JREmptyDataSource());
            JRPdfExporter exporter = new JRPdfExporter();
            exporter.setExporterInput(new SimpleExporterInput(print));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(pdfFile));
            exporter.exportReport();
        } catch (JRException ex) {
            Logger.getLogger(PdfExporter.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            Kanexon.close(conn);
        }
    }
    
}
