package app.core;

import java.awt.geom.Rectangle2D;

/**
 * A cell as an SVG writer renders it: its value (the label text, or a DOM node), its bounds and
 * its attributes.
 */
public class RenderedCell {
    private Object value;
    private Rectangle2D bounds;
    private CellAttributeMap attributes;

    public RenderedCell(Object value, Rectangle2D bounds, CellAttributeMap attributes) {
        // Holds the given objects as they are; the getters return these same instances.
        this.value = value;
        this.bounds = bounds;
        this.attributes = attributes;
    }

    public Object getValue() {
        return value;
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    public CellAttributeMap getAttributes() {
        return attributes;
    }
}
