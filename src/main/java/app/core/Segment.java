package app.core;

import java.awt.geom.Line2D;

/**
 * Two points: a line segment, or a point and a direction.
 */
public class Segment extends Line2D.Double {
    public Segment(CurvePoint p1, CurvePoint p2) {
        super(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    /** The squared distance from the point to the segment. */
    public double distanceSquaredTo(CurvePoint p) {
        return ptSegDistSq(p.getX(), p.getY());
    }

    /** The squared distance from the point to the line through the segment. */
    public double squaredDistanceTo(CurvePoint p) {
        // Unlike distanceSquaredTo, this does not stop at the end points. A point beyond them but
        // on the line gives zero.
        return ptLineDistSq(p.getX(), p.getY());
    }
}
