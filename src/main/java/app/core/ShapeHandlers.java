package app.core;

/**
 * Perimeter functions of cell shapes.
 */
public class ShapeHandlers {
    /** The point where the line from a rectangle's centre towards a point leaves the rectangle. */
    public static final PerimeterFunction RECTANGLE = new PerimeterFunction() {
        public CurvePoint create(Bounds bounds, NodeState state, CurvePoint next, boolean orthogonal) {
            double cx = bounds.getX() + bounds.getWidth() / 2;
            double cy = bounds.getY() + bounds.getHeight() / 2;
            // With no next point, or no crossing found, the centre is returned. For bounds
            // 0,0,10,4 that is (5,2).
            CurvePoint point = (next == null) ? null : bounds.intersectSegment(cx, cy, next.getX(), next.getY());
            return (point == null) ? new CurvePoint(cx, cy) : point;
        }
    };
}
