/*
 * Internal frame that fills a JasperReports report into an embedded JRViewer and lets the user
 * print it, export it as PDF, switch to another compiled format in the same folder, or edit the
 * report's stored print preferences. Construction builds the layout, then loadDef schedules the
 * first fill half a second later on the Swing event thread; reload, format change and set-up each
 * call showPreview again. showPreview flips a CardLayout between a progress card and the preview
 * card, replaces the viewer, and keeps the filled JasperPrint in a field that print uses. Each
 * fill opens its own database connection and closes it afterwards, and preview and PDF export
 * share the same report path, parameters and fill mode.
 */
package reports.preview.ui;

import com.dordatix.desktop.print.db.Db_PrintFormats;
import com.dordatix.desktop.print.db.PrintFormat;
import com.dordatix.desktop.print.db.PrintFormats;

import data.Kanexon;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;

import reports.db.Db_PrintPref;
import reports.db.PrintPref;
import reports.gen.PdfExporter;
import reports.models.PrintPreference;

import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;

/**
 * unchecked covers the raw Map parameters passed to fillReport and copied into raw HashMaps.
 */
@SuppressWarnings({"serial", "unchecked"})
public class PrintPreview extends JInternalFrame {

    // Report path is built under info/print/, in the format stored as the default of this name, or
    // else the name's own. For example, "invoice" gives "info/print/invoice/invoice.jasper".
    public PrintPreview(String directory, Map parameters, boolean dbConnection) {
        // group keeps the bare name, which later keys the stored default format, the preference
        // group in setUp and the suggested PDF file name.
        this.group = directory;
        this.fileName = "info/print/" + directory + "/" + defaultFormat(directory) + ".jasper";
        this.directory = "info/print/" + directory;
        this.parameters = parameters;
        this.dbConnection = dbConnection;
        // initComponents must run before loadDef, since loadDef touches progressBar and the fill
        // it schedules uses the panels that initComponents creates.
        initComponents();
        loadDef();
        addShortCuts();
    }

    // Report path is built as in the other form. This form always fills from an empty data source.
    public PrintPreview(String directory, Map parameters) {
        this.group = directory;
        this.directory = "info/print/" + directory;
        this.fileName = "info/print/" + directory + "/" + defaultFormat(directory) + ".jasper";
        this.parameters = parameters;
        this.dbConnection = false;
        initComponents();
        loadDef();
        addShortCuts();
    }

    // Shows the progress bar and defers the first fill by 500 ms on a one-thread scheduler; that
    // thread only posts the work, so the fill itself runs on the Swing event thread and holds it
    // while it lasts.
    private void loadDef() {
        this.progressBar.setVisible(true);
        this.progressBar.setIndeterminate(true);
        ScheduledExecutorService loader = Executors.newSingleThreadScheduledExecutor();
        loader.schedule(() -> {
            // Passes the Runnable field, which is set during instance initialization, before the
            // constructor body runs loadDef, so it is already non-null here.
            SwingUtilities.invokeLater(this.showPreview);
        }, 500, TimeUnit.MILLISECONDS);
        // The scheduled load still runs after shutdown, and the thread ends once it has.
        loader.shutdown();
    }

    // Builds the frame: jPanel1 fills the content pane with the header in row 0, the card holder
    // in row 1 and the button bar in row 3.
    private void initComponents() {

        this.jPanel1 = new JPanel();
        this.jPanel2 = new JPanel();
        this.jLabel1 = new JLabel();
        this.jSeparator1 = new JSeparator();
        this.L_Headline = new JLabel();
        this.Preview_Holder = new JPanel();
        this.Preview_Panel = new JPanel();
        this.Progress_Panel = new JPanel();
        this.progressBar = new JProgressBar();
        this.L_ProgressMessage = new JLabel();
        this.jPanel7 = new JPanel();
        this.jButton1 = new JButton();
        this.jButton3 = new JButton();
        this.btnSetup = new JButton();
        this.jButton2 = new JButton();
        this.jButton4 = new JButton();

        this.getContentPane().setLayout(new GridBagLayout());

        this.jPanel1.setLayout(new GridBagLayout());

        this.jPanel2.setLayout(new GridBagLayout());

        this.jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.jLabel1.setText("[x]");
        this.jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The [x] label works as a close button: a click runs the frame's default close action.
        this.jLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                PrintPreview.this.jLabel1MouseClicked(evt);
            }
        });
        // Column 1 with weightx 1 and an EAST anchor puts the close mark at the top right, above
        // the headline and separator that span both columns in rows 1 and 2.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        this.jPanel2.add(this.jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.jPanel2.add(this.jSeparator1, gridBagConstraints);

        this.L_Headline.setFont(new Font("Tahoma", Font.PLAIN, 24));
        this.L_Headline.setForeground(new Color(0, 102, 102));
        this.L_Headline.setText("PRINT PREVIEW");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        this.jPanel2.add(this.L_Headline, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        this.jPanel1.add(this.jPanel2, gridBagConstraints);

        this.Preview_Holder.setBorder(BorderFactory.createEtchedBorder());
        this.Preview_Holder.setLayout(new CardLayout());

        this.Preview_Panel.setLayout(new GridBagLayout());
        // Card names must match the strings in showCard. CardLayout shows the first card added,
        // here the empty preview panel, until showCard is first called.
        this.Preview_Holder.add(this.Preview_Panel, "Card_Preview");

        this.Progress_Panel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.Progress_Panel.add(this.progressBar, gridBagConstraints);

        this.L_ProgressMessage.setFont(new Font("Tahoma", Font.PLAIN, 16));
        this.L_ProgressMessage.setHorizontalAlignment(SwingConstants.CENTER);
        this.L_ProgressMessage.setText("Please wait...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        this.Progress_Panel.add(this.L_ProgressMessage, gridBagConstraints);

        this.Preview_Holder.add(this.Progress_Panel, "Card_Progress");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only the card holder has weighty, so it takes all extra height while the header and
        // buttons keep their preferred size.
        this.jPanel1.add(this.Preview_Holder, gridBagConstraints);

        // Screen order comes from gridx, not from creation order: PRINT 0, RELOAD DOCUMENT 1,
        // CHANGE FORMAT 2, SET UP 3, Export to PDF 4.
        this.jPanel7.setLayout(new GridBagLayout());

        this.jButton1.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.jButton1.setText("PRINT");
        this.jButton1.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        this.jButton1.setContentAreaFilled(false);
        this.jButton1.addActionListener(evt -> this.print());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        this.jPanel7.add(this.jButton1, gridBagConstraints);

        this.jButton3.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.jButton3.setText("Export to PDF");
        this.jButton3.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        this.jButton3.setContentAreaFilled(false);
        this.jButton3.addActionListener(evt -> this.exportPdf());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        this.jPanel7.add(this.jButton3, gridBagConstraints);

        this.btnSetup.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.btnSetup.setText("SET UP");
        this.btnSetup.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        this.btnSetup.setContentAreaFilled(false);
        this.btnSetup.addActionListener(evt -> this.setUp());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        this.jPanel7.add(this.btnSetup, gridBagConstraints);

        this.jButton2.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.jButton2.setText("CHANGE FORMAT");
        this.jButton2.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        this.jButton2.setContentAreaFilled(false);
        this.jButton2.addActionListener(evt -> this.changeFormat());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        this.jPanel7.add(this.jButton2, gridBagConstraints);

        this.jButton4.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.jButton4.setText("RELOAD DOCUMENT");
        this.jButton4.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        this.jButton4.setContentAreaFilled(false);
        // Reload fills again right away on the event thread, with the current fileName and
        // parameters and no delay.
        this.jButton4.addActionListener(evt -> this.showPreview());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        this.jPanel7.add(this.jButton4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        this.jPanel1.add(this.jPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.getContentPane().add(this.jPanel1, gridBagConstraints);

        this.pack();
    }

    private void jLabel1MouseClicked(MouseEvent evt) {
        
        this.doDefaultCloseAction();
    }

    private void addShortCuts() {
        // Ctrl+P is bound under the name CTRL_P to the same print that the PRINT button calls.
        WinKeysAction act = new WinKeysAction(this);
        act.runOnKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P",
                new OnWinKey() {
            @Override
            public void run() {
                PrintPreview.this.print();
            }
        }
        );
    }

    // Prints the report shown to the default printer without a dialog, as PrintParameter does.
    private void print() {
        try {
            // Uses the last JasperPrint assigned by showPreview; a fill that throws leaves the
            // previous one here.
            JasperPrintManager.printReport(this.jasperPrint, false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(this, e.toString());
        }
    }

    private void exportPdf() {
        JFileChooser chooser = new JFileChooser();
        // The suggested name is the bare group plus .pdf, in the chooser's current directory.
        chooser.setSelectedFile(new File(this.group + ".pdf"));
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Export fills the report again from fileName, so it follows the format last picked in
            // changeFormat rather than reusing the shown JasperPrint; the parameters are copied
            // for the same reason as in showPreview.
            new PdfExporter(this.fileName, chooser.getSelectedFile().getPath()).export(new HashMap(this.parameters), this.dbConnection);
        }
    }

    // Offers the formats in this report's folder. The one picked is stored as the default of this
    // name and shown.
    private void changeFormat() {
        // Only names ending in .jasper are listed; File.list returns null when the folder cannot
        // be read, and the dialog then offers a text field instead of a list.
        String[] formats = new File(this.directory).list((dir, file) -> file.endsWith(".jasper"));
        Object format = JOptionPane.showInputDialog(this, "Format:", "CHANGE FORMAT",
                JOptionPane.PLAIN_MESSAGE, null, formats, null);
        if (format != null) {
            // The default is stored without the extension, matching what defaultFormat returns and
            // the constructors append .jasper to; for example invoice_a4.jasper is stored as
            // invoice_a4.
            new Db_PrintFormats().setDefaultFormat(this.group, format.toString().replace(".jasper", ""));
            // fileName keeps the extension, so the next fill and any PDF export use the picked
            // file.
            this.fileName = this.directory + "/" + format;
            this.showPreview();
        }
    }

    // Shows this report's print preferences to edit. On OK the changed ones are saved and the
    // preview is filled again with them.
    private void setUp() {
        ArrayList<PrintPreference> prefs = PrintPref.getByGroup(this.group);
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        ArrayList<JTextField> values = new ArrayList<>();
        // Labels and text fields are added in pairs, filling the two columns row by row, and
        // values gets one field per preference in the same order as prefs.
        for (PrintPreference pref : prefs) {
            panel.add(new JLabel(pref.getConfigKey()));
            JTextField value = new JTextField(pref.getConfigValue(), 20);
            values.add(value);
            panel.add(value);
        }
        // With no preferences for the group the dialog has no fields, and OK only reloads the
        // preferences and refills.
        if (JOptionPane.showConfirmDialog(this, panel, "SET UP", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            // Index i pairs each preference with its own text field, since both lists were built
            // in the same loop; only changed values are written back.
            for (int i = 0; i < prefs.size(); i++) {
                if (!prefs.get(i).getConfigValue().equals(values.get(i).getText())) {
                    prefs.get(i).setConfigValue(values.get(i).getText());
                    new Db_PrintPref().update(prefs.get(i));
                }
            }
            PrintPref.loadPrintPrefs();
            this.showPreview();
        }
    }

    // The format stored as the default of this name, or the name itself when none is.
    private static String defaultFormat(String group) {
        // Scans PrintFormat.printFormats in order and the first entry with an equal group wins;
        // equals is case-sensitive, so a stored group Invoice does not match invoice.
        for (PrintFormats format : PrintFormat.printFormats) {
            if (format.getFormatGroup().equals(group)) {
                return format.getFormatName();
            }
        }
        return group;
    }

    // Both constructors overwrite this default of true before any fill reads it.
    boolean dbConnection = true;

    String group;

    String Headline = "";
    // fileName is the full path of the .jasper file filled by showPreview and exportPdf; directory
    // is the report's folder that changeFormat lists.
    String fileName = "";
    String directory = "info/print/";
    Map parameters;

    // Set to a new connection on each fill and closed in the finally block of showPreview.
    Connection conn;
    JRViewer jRV;
    // Kept so print can send the filled document to the printer; only a fill that returns replaces
    // it.
    JasperPrint jasperPrint;
    CardLayout layout;

    Thread loaderThread;

    // Fetches the holder's CardLayout each time and shows the card named in initComponents.
    private void showCard(boolean inProgress) {
        this.layout = (CardLayout) this.Preview_Holder.getLayout();
        if (inProgress) {
            this.layout.show(this.Preview_Holder, "Card_Progress");
        } else {
            this.layout.show(this.Preview_Holder, "Card_Preview");
        }
    }

    // Resets what errorLoading changed: the bar runs again and the message is black.
    private void showProgress() {
        this.showCard(true);
        this.progressBar.setIndeterminate(true);
        this.progressBar.setVisible(true);
        this.L_ProgressMessage.setForeground(Color.BLACK);
        this.L_ProgressMessage.setText("Please wait..");
    }

    // Keeps the progress card in front but stops and hides the bar and shows a red message, so the
    // preview card stays hidden until a later fill succeeds.
    private void errorLoading() {
        this.showCard(true);
        this.progressBar.setIndeterminate(false);
        this.progressBar.setVisible(false);
        this.L_ProgressMessage.setForeground(Color.red);
        this.L_ProgressMessage.setText("Error in loading preview.");
    }

    // Wraps the method of the same name so it can be posted with invokeLater; Java keeps field and
    // method names apart, so a reference without parentheses means this field.
    Runnable showPreview = new Runnable() {
        @Override
        public void run() {
            PrintPreview.this.showPreview();
        }
    };

    public void showPreview() {
        long start = System.currentTimeMillis();
        this.showProgress();
        try {

            // The old viewer is removed before the fill, so after a failed fill the preview card
            // is empty.
            this.Preview_Panel.removeAll();
            // A connection is opened even when dbConnection is false.
            this.conn = new Kanexon().db();

            // When dbConnection is true, the report runs its own query on conn. When false,
            // JREmptyDataSource supplies one empty record, so the report renders from parameters
            // only.
            // Each fill gets a copy of the parameters, because a fill adds its scriptlets to the map
            // and a fill in another format must not be handed them.
            Map params = new HashMap(this.parameters);
            this.jasperPrint = this.dbConnection ? JasperFillManager.fillReport(this.fileName, params, this.conn)
                    : JasperFillManager.fillReport(this.fileName, params, new JREmptyDataSource());
            this.jRV = new JRViewer(this.jasperPrint);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            this.Preview_Panel.repaint();
            this.Preview_Panel.add(this.jRV, gbc);
            this.Preview_Panel.repaint();
            // revalidate makes the layout place the new viewer; without it the added viewer may
            // keep a zero size.
            this.Preview_Panel.revalidate();
            this.showCard(false);
            // Zooms so a whole page fits in the viewer, once the viewer is laid out at its size.
            SwingUtilities.invokeLater(this.jRV::setFitPageZoomRatio);
            long end = System.currentTimeMillis();
            // Elapsed milliseconds for the whole fill and display, printed to standard output.
            System.out.println("Time taken in loading preview: " + (end - start));
        } catch (JRException e) {
            System.out.println("Error: " + e.toString());
            this.errorLoading();
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            this.errorLoading();
        } finally {
            // The viewer holds the filled JasperPrint, so the connection can close right after the
            // fill.
            Kanexon.close(this.conn);
        }
    }

    // Variables declaration - do not modify
    private JLabel L_Headline;
    private JLabel L_ProgressMessage;
    private JPanel Preview_Holder;
    private JPanel Preview_Panel;
    private JPanel Progress_Panel;
    private JButton btnSetup;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel7;
    private JSeparator jSeparator1;
    private JProgressBar progressBar;
    // End of variables declaration
}
