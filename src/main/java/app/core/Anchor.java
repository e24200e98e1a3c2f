package app.core;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The view of an edge: its points, its attributes, and the bounds of its points.
 */
public class Anchor extends ElementDescriptor {
    protected List<Point2D> points;
    protected Map<Object, Object> attributes;

    public Anchor(List<Point2D> points, Map<Object, Object> attributes) {
        // The bounds are taken from the points once, here.
        super(boundsOf(points));
        // The point list is copied, so later changes to the caller's list leave the edge alone;
        // the attribute map is kept as given and shared.
        this.points = new ArrayList<Point2D>(points);
        this.attributes = attributes;
    }

    /** The number of points of the edge. */
    public int getPointCount() {
        return points.size();
    }

    /** The edge's attributes. */
    public Map<Object, Object> getAttributes() {
        return attributes;
    }

    private static Rectangle2D boundsOf(List<Point2D> points) {
        Rectangle2D bounds = null;
        for (Point2D p : points) {
            if (bounds == null) {
                // The first point starts a zero-size rectangle, which add then grows to take in
                // each later point.
                bounds = new Rectangle2D.Double(p.getX(), p.getY(), 0, 0);
            } else {
                bounds.add(p);
            }
        }
        // An edge with no points gets an empty rectangle at the origin.
        return bounds == null ? new Rectangle2D.Double() : bounds;
    }
}
