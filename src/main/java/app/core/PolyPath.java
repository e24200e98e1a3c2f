package app.core;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of an edge drawn as a polyline through its points.
 */
public class PolyPath extends PathGeometry {
    public List<Point2D> points;

    public PolyPath(List<Point2D> points) {
        // Copies the list, so later changes to the caller's list do not reach this path.
        this.points = new ArrayList<Point2D>(points);
    }

    public int pointCount() {
        return points.size();
    }

    public Point2D pointAt(int index) {
        return points.get(index);
    }
}
