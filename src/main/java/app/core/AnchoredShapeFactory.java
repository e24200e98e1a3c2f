package app.core;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

import com.zallelix.gui.Guibase;

/**
 * Draws a port: a square the size of its view, in the graph's foreground colour, filled while the
 * port is selected or shown as a preview.
 */
public class AnchoredShapeFactory extends JComponent implements ElementRenderer {
    protected transient Guibase graph;
    protected transient boolean selected;
    protected transient boolean preview;

    public AnchoredShapeFactory() {
    }

    /**
     * One component is reconfigured and returned for every view, so it reflects only the last
     * call.
     */
    public Component createComponent(Guibase graph, ElementDescriptor view, boolean selected, boolean focus,
                                     boolean preview) {
        this.graph = graph;
        this.selected = selected;
        this.preview = preview;
        Rectangle2D bounds = view.getBounds();
        // Rounded up, so a view 4.2 by 4.2 gets a 5 by 5 component.
        setSize((int) Math.ceil(bounds.getWidth()), (int) Math.ceil(bounds.getHeight()));
        return this;
    }

    public void paint(Graphics g) {
        Dimension size = getSize();
        // Uses the component's own colour until a graph has been set.
        g.setColor(graph != null ? graph.getForeground() : getForeground());
        if (selected || preview) {
            g.fillRect(0, 0, size.width, size.height);
        } else {
            // One less than the size, so the right and bottom lines of the outline fall inside the
            // component.
            g.drawRect(0, 0, size.width - 1, size.height - 1);
        }
    }
}
