package app.core;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * What a layout reads and writes of a graph: cell positions and sizes, the links of a cell and
 * the points of a link.
 */
public class LayoutAdapter {
    private BindingScope scope;

    public LayoutAdapter(BindingScope scope) {
        this.scope = scope;
    }

    public Point2D getPosition(Object cell) {
        SceneNode geometry = scope.getGeometry(cell);
        // Null for a cell without geometry; the width, height and setter methods instead expect
        // one to exist.
        return (geometry == null) ? null : new Point2D.Double(geometry.getX(), geometry.getY());
    }

    public void setPosition(Object cell, double x, double y) {
        // Changes a copy and stores it with put, so the scope's current geometry object is never
        // changed in place.
        SceneNode geometry = (SceneNode) scope.getGeometry(cell).clone();
        geometry.setX(x);
        geometry.setY(y);
        scope.put(cell, geometry);
    }

    public double getWidth(Object cell) {
        return scope.getGeometry(cell).getWidth();
    }

    public double getHeight(Object cell) {
        return scope.getGeometry(cell).getHeight();
    }

    /** The links that end at the cell (incoming) or start from it (outgoing), but those excluded. */
    public List<Object> findLinks(Object cell, Set exclude, boolean incoming, boolean outgoing) {
        List<Object> links = new ArrayList<Object>();
        for (Object edge : scope.getEdges()) {
            // A null exclude set excludes nothing. A loop edge is added once even when both
            // directions are asked for.
            if ((exclude == null || !exclude.contains(edge))
                    && ((incoming && scope.getTerminal(edge, false) == cell) || (outgoing && scope.getTerminal(edge, true) == cell))) {
                links.add(edge);
            }
        }
        return links;
    }

    /** The cell a link goes to. */
    public Object getTarget(Object link) {
        return scope.getTerminal(link, false);
    }

    /** The link's points: its source's centre, its bends, its target's centre. */
    public List<Point2D> getLinkPoints(Object link) {
        List<Point2D> points = new ArrayList<Point2D>();
        // Terminal centres start and end the list, so it always holds at least two points.
        points.add(center(scope.getTerminal(link, true)));
        SceneNode geometry = scope.getGeometry(link);
        if (geometry != null && geometry.getChildren() != null) {
            for (CurvePoint point : geometry.getChildren()) {
                points.add(new Point2D.Double(point.getX(), point.getY()));
            }
        }
        points.add(center(scope.getTerminal(link, false)));
        return points;
    }

    /** Keeps the points between the first and the last as the link's bends. */
    public void setLinkPoints(Object link, List<Point2D> points) {
        List<CurvePoint> bends = new ArrayList<CurvePoint>();
        // Skips the first and last points, which stand for the terminals; two points or fewer
        // leave no bends.
        for (int i = 1; i < points.size() - 1; i++) {
            bends.add(new CurvePoint(points.get(i).getX(), points.get(i).getY()));
        }
        // A link without geometry gets a new one instead of a copy.
        SceneNode geometry = (scope.getGeometry(link) == null) ? new SceneNode() : (SceneNode) scope.getGeometry(link).clone();
        geometry.setChildren(bends);
        scope.put(link, geometry);
    }

    /** Sets the link's end points to its terminals' centres. */
    public void refreshLink(Object link) {
        SceneNode geometry = (SceneNode) scope.getGeometry(link).clone();
        Point2D source = center(scope.getTerminal(link, true));
        Point2D target = center(scope.getTerminal(link, false));
        geometry.setStart(new CurvePoint(source.getX(), source.getY()));
        geometry.setEnd(new CurvePoint(target.getX(), target.getY()));
        scope.put(link, geometry);
    }

    private Point2D center(Object cell) {
        SceneNode geometry = scope.getGeometry(cell);
        // Example: x 10, y 20, width 40, height 30 gives the centre (30, 35).
        return new Point2D.Double(geometry.getX() + geometry.getWidth() / 2, geometry.getY() + geometry.getHeight() / 2);
    }
}
