/*
 * Shows a Swing Action as a bordered icon label. The tooltip is taken from one of the action's
 * values, and a MouseHandler built with this label is attached. fire() calls the action, and the
 * three show methods swap between flat, raised and lowered borders.
 */
package app.core;

import com.zallelix.common.base.MyLog;

import java.net.URL;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class ActionLabel extends JLabel {
	private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	private static final Border RAISED_BORDER = BorderFactory.createRaisedBevelBorder();
	private static final Border LOWERED_BORDER = BorderFactory.createLoweredBevelBorder();

	private Action action;

	public ActionLabel(Action a, URL imageUrl) {
		super();
		action = a;
		setBorder(EMPTY_BORDER);
		if (a.getValue(StringDecoder.decode("")) != null) //$NON-NLS-1$
			setToolTipText(a.getValue(StringDecoder.decode("")).toString()); //$NON-NLS-1$
		// With no image URL no icon is set, so the label stays blank and only an error is logged.
		if (imageUrl != null)
			setIcon(new ImageIcon(imageUrl));
		else
			MyLog.err(StringDecoder.decode("") + imageUrl  //$NON-NLS-1$
                    			+ StringDecoder.decode("")); //$NON-NLS-1$
		addMouseListener(new MouseHandler(this));
	}

	public void fire() {
		// The action gets a null event, so it must not read its argument.
		action.actionPerformed(null);
	}

	public void showRaised() {
		setBorder(RAISED_BORDER);
	}

	public void showEmpty() {
		setBorder(EMPTY_BORDER);
	}

	public void showLowered() {
		setBorder(LOWERED_BORDER);
	}
}
