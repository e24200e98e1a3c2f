/*
 * Opens a modal dialog titled like its frame, 300 by 200, centred over that frame.
 */
package app.core;

import javax.swing.JDialog;

/**
 * The MIB browser's About box.
 */
public class AboutDialog extends JDialog {
    public AboutDialog(MainFrame frame) {
        super(frame, frame.getTitle(), true);
        setSize(300, 200);
        setLocationRelativeTo(frame);
    }
}
