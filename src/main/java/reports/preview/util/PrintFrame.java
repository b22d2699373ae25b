/*
 * Shows a filled report's viewer in an always-on-top window sized from the screen, and binds
 * Escape on the viewer so that the key disposes of the window.
 */
package reports.preview.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import net.sf.jasperreports.swing.JRViewer;

/**
 * The window of a report viewer. The caller adds the viewer to its content pane, packs and shows it.
 */
@SuppressWarnings("serial")
public class PrintFrame extends JFrame {

    public PrintFrame(JRViewer jRV) {
        super("Print Preview");
        setLocation(0, 0);
        setAlwaysOnTop(true);
        ImageIcon imgMax = new ImageIcon(getClass().getResource("/Img/logo.png"));
        setIconImage(imgMax.getImage());

        //Frame Size
        Toolkit tk = getToolkit();
        Dimension size = tk.getScreenSize();
        int width = (size.width - 80);
        int bottom = (size.height - 80);
        // A later pack() sizes the window to fit this content size, replacing the size set next; a
        // 1920×1080 screen gives 1760×930 of content.
        getContentPane().setPreferredSize(new Dimension(size.width - 160, size.height - 150));
        setBounds(80, 50, width, bottom);
        setEscapeKey(jRV, this);
    }

    private void setEscapeKey(JRViewer jRV, JFrame frame) {
        // This map takes the key while the focus is on any component inside the viewer, such as
        // its page, and not only on the viewer itself.
        jRV.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESC");
        jRV.getActionMap().put("ESC", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Disposing frees the window, so it is no longer displayable.
                frame.dispose();
            }
        });
    }
}
