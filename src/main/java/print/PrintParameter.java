package print;

import data.Kanexon;

import java.awt.HeadlessException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;

import printUtils.Default_Printer;

import reports.preview.util.PrintFrame;

/**
 * Fills Jasper reports from a database connection taken from Kanexon, then prints them or shows
 * them in a preview window.
 */
public class PrintParameter {

    Connection conn;

    /**
     * Each call opens a new connection into the field and closes it when done. Failures are shown
     * in a message dialog and nothing is returned to the caller.
     */
    public void printSilent(String ReportFileName, Map params) {
        try {
            conn = new Kanexon().db();
            PrinterJob job = PrinterJob.getPrinterJob();

            PrintService service = Default_Printer.getDefaultPrinter();

            job.setPrintService(service);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(MediaSizeName.ISO_A4);

            printRequestAttributeSet.add(new Copies(1));
            JasperPrint jasperPrint = JasperFillManager.fillReport(
                    ReportFileName, params, conn);

            //makes the print come without Dialog, that is silently
            // to show Dialog true should be kept in true
            // Print the job silently
            JasperPrintManager.printReport(jasperPrint, false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, "" + e.toString());
        } finally {
            Kanexon.close(conn);
        }
    }

    /**
     * A HashMap argument binds to this overload at compile time, and any other Map binds to the
     * next one. Both bodies match.
     */
    public void printPreview(String ReportfileName, HashMap hm) {
        try {
            conn = new Kanexon().db();
            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, conn);

            JRViewer jRV = new JRViewer(jasperPrint);
            JFrame frame = new PrintFrame(jRV);
            frame.getContentPane().add(jRV);
            frame.pack();
            frame.setVisible(true);
            // PrintFrame makes the window always-on-top so it opens in front. Clearing the flag once
            // it is visible lets other windows cover it again.
            frame.setAlwaysOnTop(false);

        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            Kanexon.close(conn);
        }
    }

    public void printPreview(String ReportfileName, Map hm) {
        try {
            conn = new Kanexon().db();
            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, conn);
            JRViewer jRV = new JRViewer(jasperPrint);
            JFrame frame = new PrintFrame(jRV);
            frame.getContentPane().add(jRV);
            frame.pack();
            frame.setVisible(true);

            frame.setAlwaysOnTop(false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            Kanexon.close(conn);
        }
    }
}
