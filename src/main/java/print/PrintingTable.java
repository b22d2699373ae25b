/*
 * Fills a Jasper report from a Swing table's current model, using the map given to setData as
 * report parameters, and sends the result to the printer. Construct it with the table, call
 * setData, then call a PrintSilent overload. If setData is never called, the parameter map passed
 * to the fill is null. Fill and print errors are written to standard output and are not rethrown.
 */
package print;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Map;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;

import printUtils.Default_Printer;

public class PrintingTable {

    JTable table;
    Map perameter;

    public PrintingTable(JTable table) {
        this.table = table;
    }

    /**
     * Returns this so setData can be chained straight into a PrintSilent call.
     */
    public PrintingTable setData(Map params) {
        this.perameter = params;
        return this;
    }

    /**
     * Passes true to printReport, so this overload always shows the print dialog.
     */
    public void PrintSilent(String fileName) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();

            PrintService service = Default_Printer.getDefaultPrinter();

            job.setPrintService(service);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();

            printRequestAttributeSet.add(new Copies(1));
            // JRTableModelDataSource reads rows from table.getModel() during the fill, so the
            // report reflects the table contents at the time of this call.
            JasperPrint jasperPrint = JasperFillManager.fillReport(
                    fileName, perameter, new JRTableModelDataSource(table.getModel()));

            // to show Dialog true should be kept in true
            JasperPrintManager.printReport(jasperPrint, true);
        } catch (JRException ex) {
            System.out.println("Error in printing: " + ex.toString());
        } catch (PrinterException ex) {
            System.out.println("Error in printing: " + ex.toString());

        }
    }

    /**
     * selectPrinter goes straight to printReport: true shows the print dialog, false prints at
     * once without one.
     */
    public void PrintSilent(String fileName, boolean selectPrinter) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();

            PrintService service = Default_Printer.getDefaultPrinter();

            job.setPrintService(service);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();

            printRequestAttributeSet.add(new Copies(1));
            JasperPrint jasperPrint = JasperFillManager.fillReport(
                    fileName, perameter, new JRTableModelDataSource(table.getModel()));

            // to show Dialog true should be kept in true
            JasperPrintManager.printReport(jasperPrint, selectPrinter);
        } catch (JRException ex) {
            System.out.println("Error in printing: " + ex.toString());
        } catch (PrinterException ex) {
            System.out.println("Error in printing: " + ex.toString());

        }
    }

}
