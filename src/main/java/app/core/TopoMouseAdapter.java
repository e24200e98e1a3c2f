package app.core;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.SwingUtilities;

import com.zallelix.gui.Guibase;

/**
 * A mouse listener for the topology graph that runs a drag: add it to the graph as mouse and
 * mouse-motion listener; a press that canStartDrag accepts starts the drag, the moves go to
 * onDragged and the release to onDragEnd.
 */
public class TopoMouseAdapter extends MouseAdapter {
	public Point2D pressPoint;
	public Cursor savedCursor;
	public Object dragTarget;
	private boolean dragging;

	/** The graph the event happened on, or null. */
	public Guibase getGuibase(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof Guibase) {
			return (Guibase) source;
		}
		// A child component of the graph finds it through its ancestors. Any other source gives
		// null.
		return source instanceof Component
				? (Guibase) SwingUtilities.getAncestorOfClass(Guibase.class, (Component) source) : null;
	}

	public boolean canStartDrag(MouseEvent e) {
		return SwingUtilities.isLeftMouseButton(e);
	}

	public void onDragStart(MouseEvent e) {
		pressPoint = e.getPoint();
	}

	public void onDragged(MouseEvent e) {
		scrollViewport(e);
	}

	/** Scrolls the graph so that the mouse stays in sight. */
	public void scrollViewport(MouseEvent e) {
		Guibase graph = getGuibase(e);
		if (graph != null) {
			// A 1x1 rectangle at the mouse asks for just that point to be brought into view.
			graph.scrollRectToVisible(new Rectangle(e.getX(), e.getY(), 1, 1));
		}
	}

	public void onDragEnd(MouseEvent e) {
		pressPoint = null;
		dragTarget = null;
	}

	public void mousePressed(MouseEvent e) {
		// The press decides for the whole gesture: moves and the release are ignored unless the
		// press was accepted.
		dragging = canStartDrag(e);
		if (dragging) {
			onDragStart(e);
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (dragging) {
			onDragged(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (dragging) {
			// Cleared first, so onDragEnd runs once per accepted press.
			dragging = false;
			onDragEnd(e);
		}
	}
}
