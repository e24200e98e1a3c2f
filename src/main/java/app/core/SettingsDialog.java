/*
 * Opens a modal dialog with the frame's title, sized 300 by 200 and centred over the frame.
 */
package app.core;

import javax.swing.JDialog;

/**
 * The MIB browser's settings dialog.
 */
public class SettingsDialog extends JDialog {
    public SettingsDialog(MainFrame frame) {
        super(frame, frame.getTitle(), true);
        setSize(300, 200);
        setLocationRelativeTo(frame);
    }
}
