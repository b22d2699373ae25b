package print;

import data.Kanexon;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;

import printUtils.Default_Printer;

/**
 * Fills Jasper reports from a database connection taken from Kanexon, then prints them or shows
 * them in a preview window.
 */
public class PrintParameter {

    Connection conn;

    /**
     * Each call opens a new connection and replaces the field. Failures are shown in a message
     * dialog and nothing is returned to the caller.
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

            JFrame frame = getFrame();
            JRViewer jRV = new JRViewer(jasperPrint);
            frame.getContentPane().add(jRV);
            setEscapeKey(jRV, frame);
            frame.pack();
            frame.setVisible(true);
            // getFrame makes the window always-on-top so it opens in front. Clearing the flag once
            // it is visible lets other windows cover it again.
            frame.setAlwaysOnTop(false);

        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        }
    }

    public void printPreview(String ReportfileName, Map hm) {
        try {
            conn = new Kanexon().db();
            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, conn);
            JFrame frame = getFrame();
            JRViewer jRV = new JRViewer(jasperPrint);
            frame.getContentPane().add(jRV);
            setEscapeKey(jRV, frame);
            frame.pack();
            frame.setVisible(true);

            frame.setAlwaysOnTop(false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        }
    }

    /**
     * Builds the preview window at (80, 50). For a 1920x1080 screen the content asks for 1760x930.
     * The later pack() sizes the frame from that request, so the setBounds size is replaced and
     * only its location stays.
     */
    private JFrame getFrame() {
        JFrame frame = new JFrame("Print Preview");
        frame.setLocation(0, 0);
        frame.setAlwaysOnTop(true);
        // /Img/logo.png must be on the classpath, or the frame cannot be built.
        ImageIcon imgMax = new ImageIcon(getClass().getResource("/Img/logo.png"));
        frame.setIconImage(imgMax.getImage());

        //Frame Size
        Toolkit tk = frame.getToolkit();
        Dimension size = tk.getScreenSize();
        int width = (size.width - 80);
        int bottom = (size.height - 80);
        frame.getContentPane().setPreferredSize(new Dimension(size.width - 160, size.height - 150));
        frame.setBounds(80, 50, width, bottom);
        return frame;
    }

    /**
     * The binding applies while any component inside the viewer has focus. Escape disposes only
     * this preview window.
     */
    private void setEscapeKey(JRViewer jRV, JFrame frame) {
        jRV.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESC");
        jRV.getActionMap().put("ESC", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frame.dispose();
            }
        });
    }
}
