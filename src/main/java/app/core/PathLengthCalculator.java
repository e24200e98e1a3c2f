/*
 * Gives a length for a data object by asking a GeometryResolver for its geometry and adding the
 * straight-line distances between consecutive points of a PolyPath.
 */
package app.core;

import java.awt.geom.Point2D;

public class PathLengthCalculator implements LengthFunction {
    public GeometryResolver delegate = null;

    public PathLengthCalculator(GeometryResolver maker) {
        this.delegate = maker;
    }

    @Override
    public double getLength(Object data) {
        if (this.delegate != null) {
            PathGeometry geom = this.delegate.resolve(data, false);
            return computePathLength(geom);
        } else {
            // With no resolver, every object gets length 1.
            return 1.0D;
        }
    }

    public static double computePathLength(PathGeometry geom) {
        // The sum starts at 1, not 0, so a path from (0,0) to (3,4) yields 6, while non-PolyPath
        // geometry and paths with fewer than two points yield 1.
        double len = 1.0D;
        if (geom instanceof PolyPath) {
            PolyPath poly = (PolyPath) geom;
            int i = 0;
            Point2D lastPt = null;

            for (Point2D pt = null; i < poly.pointCount(); ++i) {
                pt = poly.pointAt(i);
                if (lastPt != null) {
                    len += lastPt.distance(pt);
                }

                lastPt = pt;
            }
        }

        return len;
    }
}
