package app.core;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * The base of a view that sits on another cell's view (a port on its vertex): the cell it shows,
 * its attributes and the view it belongs to.
 */
public abstract class AbstractShape extends ElementDescriptor {
    /**
     * The cell shown; null after the no-argument constructor.
     */
    protected Object cell;
    /** The attributes. */
    public Map<Object, Object> name = new HashMap<Object, Object>();
    /**
     * Null when this view does not sit on another one.
     */
    protected ElementDescriptor backingNode;

    public AbstractShape() {
    }

    public AbstractShape(Object cell) {
        this.cell = cell;
    }

    /** The view this one belongs to, or null. */
    public ElementDescriptor getBackingNode() {
        return backingNode;
    }

    public void setBackingNode(ElementDescriptor backingNode) {
        this.backingNode = backingNode;
    }

    /** The centre of the view's bounds. */
    public Point2D defaultLocation(ElementDescriptor node) {
        // A null node throws NullPointerException; each call returns a new point.
        Rectangle2D bounds = node.getBounds();
        return new Point2D.Double(bounds.getCenterX(), bounds.getCenterY());
    }

    public abstract Rectangle2D getBounds();

    public abstract Node findNode(NodeRef ref);

    public abstract ElementRenderer getFactory();
}
