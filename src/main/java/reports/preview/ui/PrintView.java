/*
 * Fills a compiled report and opens it in its own PrintFrame window through a JRViewer. The
 * two-argument view fills from the parameters with one empty record from JREmptyDataSource; the
 * three-argument view runs the report's own query on a connection from Kanexon. JRException and
 * SQLException are shown in a message dialog.
 */
package reports.preview.ui;

import data.Kanexon;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import reports.preview.util.PrintFrame;

@SuppressWarnings("unchecked")
public class PrintView {
    
    public void view(String ReportfileName, Map hm) {
        try {

            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, new JREmptyDataSource());
            JRViewer jRV = new JRViewer(jasperPrint);
            // The viewer is handed to PrintFrame and also added to its content pane before pack
            // sizes the window.
            JFrame frame = new PrintFrame(jRV);
            frame.getContentPane().add(jRV);
            frame.pack();
            frame.setVisible(true);
            frame.setAlwaysOnTop(false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Error in printing.");
        }
    }

    public void view(String ReportfileName, Map hm, boolean withDb) {
        // try-with-resources closes the connection when the block ends, after the window is shown;
        // the viewer needs only the filled JasperPrint.
        try (Connection conn = new Kanexon().db()) {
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
            JOptionPane.showMessageDialog(null, "Error in printing.");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }
    
}
