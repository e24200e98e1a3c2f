package app.core;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The view of a graph cell: its bounds, and the point where a line towards it meets its border.
 */
public class ElementDescriptor {
    protected Rectangle2D bounds;

    public ElementDescriptor() {
    }

    public ElementDescriptor(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    /**
     * The point where the line from the centre of the bounds towards p meets the border of the
     * bounds. The edge and its source point do not change a rectangle's border.
     */
    public Point2D resolve(Anchor edge, Point2D source, Point2D p) {
        // Bounds must be set; after the no-argument constructor they are null and this throws.
        Rectangle2D r = getBounds();
        double cx = r.getCenterX();
        double cy = r.getCenterY();
        double dx = p.getX() - cx;
        double dy = p.getY() - cy;
        // p at the centre gives no direction, so the centre itself is returned.
        if (dx == 0 && dy == 0) {
            return new Point2D.Double(cx, cy);
        }
        // t scales (dx, dy) to reach the nearer side. Example: bounds 100x50 at (0,0), centre
        // (50,25), p (150,25): dx 100, tx 0.5, ty MAX_VALUE, point (100,25).
        double tx = dx == 0 ? Double.MAX_VALUE : (r.getWidth() / 2) / Math.abs(dx);
        double ty = dy == 0 ? Double.MAX_VALUE : (r.getHeight() / 2) / Math.abs(dy);
        double t = Math.min(tx, ty);
        return new Point2D.Double(cx + t * dx, cy + t * dy);
    }
}
