/*
 * Pans a scrolled view by dragging with the mouse. Drag start records the press position and swaps
 * the component's cursor for dragCursor. Each drag event moves the enclosing JViewport against the
 * mouse's offset from the press point. Drag end restores the saved cursor. The viewport is the
 * Guibase's parent, or the parent of that parent when it is a JPanel. The pressPoint, savedCursor
 * and dragTarget fields come from the TopoMouseAdapter base.
 */
package app.core;

import com.zallelix.gui.Guibase;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JViewport;

public class DragScroller extends TopoMouseAdapter {
    public int pressX;
    public int pressY;
    public int totalDx;
    public int totalDy;
    public Cursor dragCursor;

    @Override
    public boolean canStartDrag(MouseEvent e) {
        return true;
    }

    @Override
    public void onDragStart(MouseEvent e) {
        Guibase gb = this.getGuibase(e);
        this.pressPoint = e.getPoint();
        this.savedCursor = gb.getCursor();
        gb.setCursor(this.dragCursor);
        this.dragTarget = null;
        this.pressX = e.getX();
        this.pressY = e.getY();
        this.totalDx = 0;
        this.totalDy = 0;
        // Consuming the press keeps other listeners on the component from acting on it.
        e.consume();
    }

    @Override
    public void onDragged(MouseEvent e) {
        this.scrollViewport(e);
    }

    @Override
    public void scrollViewport(MouseEvent e) {
        Guibase gb = this.getGuibase(e);
        Component parent = gb.getParent();
        if (parent instanceof JPanel) {
            parent = parent.getParent();
        }
        // If no viewport encloses the component, the drag does nothing.
        if (!(parent instanceof JViewport)) {
            return;
        }
        JViewport viewport = (JViewport) parent;
        Point vp = viewport.getViewPosition();
        // The offset is always measured from the original press, not from the previous event: a
        // view at x=100 with the press at 50 and the mouse at 70 gives newX=80.
        int newX = vp.x - (e.getX() - this.pressX);
        int newY = vp.y - (e.getY() - this.pressY);
        // These running totals add each event's offset from the press point, and nothing in this
        // class reads them.
        this.totalDx = (int) (this.totalDx + (e.getX() - this.pressPoint.getX()));
        this.totalDy += e.getY() - this.pressY;
        // The view is limited to between 0 and the component size minus the viewport size; for
        // example, an 800-wide component in a 500-wide viewport allows x from 0 to 300.
        int maxX = gb.getWidth() - viewport.getWidth();
        int maxY = gb.getHeight() - viewport.getHeight();
        if (newX < 0) {
            newX = 0;
        }
        if (newX > maxX) {
            newX = maxX;
        }
        if (newY < 0) {
            newY = 0;
        }
        if (newY > maxY) {
            newY = maxY;
        }
        viewport.setViewPosition(new Point(newX, newY));
        e.consume();
    }

    @Override
    public void onDragEnd(MouseEvent e) {
        Guibase gb = this.getGuibase(e);
        // The cursor is restored only if one was saved at drag start.
        if (this.savedCursor != null) {
            gb.setCursor(this.savedCursor);
        }
        e.consume();
    }

    public Cursor getDragCursor() {
        return this.dragCursor;
    }

    public void setDragCursor(Cursor dragCursor) {
        this.dragCursor = dragCursor;
    }
}
