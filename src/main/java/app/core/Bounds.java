/*
 * Holds an axis-aligned rectangle as a corner point inherited from CurvePoint plus a width and a
 * height, all doubles. It tests whether points lie inside, finds where a segment first crosses its
 * border, rounds itself outward to an integer Rectangle, and grows in place to take in another
 * rectangle or a margin.
 */
package app.core;

import java.awt.Rectangle;

/**
 * A rectangle of the graph's geometry: its corner point and its size.
 */
public class Bounds extends CurvePoint {
    protected double width;
    protected double height;

    public Bounds() {
        this(0, 0, 0, 0);
    }

    public Bounds(double x, double y, double width, double height) {
        super(x, y);
        this.width = width;
        this.height = height;
    }

    public Bounds(Rectangle rectangle) {
        this(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    public Bounds(Bounds bounds) {
        this(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * Edges count as inside: with bounds (0, 0, 10, 10), the point (10, 10) is contained.
     */
    public boolean contains(double px, double py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /** The first point where the segment from (x0, y0) to (x1, y1) meets the border, or null. */
    public CurvePoint intersectSegment(double x0, double y0, double x1, double y1) {
        // Each side is held as x1, y1, x2, y2, in the order top, right, bottom, left.
        double[][] sides = { { x, y, x + width, y }, { x + width, y, x + width, y + height },
                             { x, y + height, x + width, y + height }, { x, y, x, y + height } };
        CurvePoint best = null;
        double bestT = Double.MAX_VALUE;
        for (int i = 0; i < sides.length; i++) {
            double[] s = sides[i];
            double dx = x1 - x0, dy = y1 - y0, ex = s[2] - s[0], ey = s[3] - s[1];
            // A zero denominator means the segment runs parallel to this side, so the side is
            // skipped.
            double denominator = dx * ey - dy * ex;
            if (denominator == 0) {
                continue;
            }
            // t is the fraction along the segment and u the fraction along the side, and both must
            // lie in [0, 1] for a crossing. For bounds (0, 0, 10, 10) and the segment (5, 5) to
            // (15, 5), the right side gives t = 0.5 and u = 0.5, hence (10, 5), while the left
            // side gives t = -0.5 and is rejected.
            double t = ((s[0] - x0) * ey - (s[1] - y0) * ex) / denominator;
            double u = ((s[0] - x0) * dy - (s[1] - y0) * dx) / denominator;
            // Keeping the smallest t returns the crossing nearest to (x0, y0).
            if (t >= 0 && t <= 1 && u >= 0 && u <= 1 && t < bestT) {
                bestT = t;
                best = new CurvePoint(x0 + t * dx, y0 + t * dy);
            }
        }
        return best;
    }

    public Rectangle toRectangle() {
        return getBranch();
    }

    /** The smallest integer rectangle that holds this one. */
    public Rectangle getBranch() {
        // The corner is floored and the far edges ceiled so the result covers every partly covered
        // pixel: (1.5, 2.2, 3, 1) becomes (1, 2, 4, 2).
        int left = (int) Math.floor(x);
        int top = (int) Math.floor(y);
        return new Rectangle(left, top, (int) Math.ceil(x + width) - left, (int) Math.ceil(y + height) - top);
    }

    /** Grows to hold the other rectangle too. */
    public void addSibling(Bounds other) {
        if (other == null) {
            return;
        }
        // The far edges are taken before x and y move, since they must come from the old corner.
        double right = Math.max(x + width, other.x + other.width);
        double bottom = Math.max(y + height, other.y + other.height);
        x = Math.min(x, other.x);
        y = Math.min(y, other.y);
        width = right - x;
        height = bottom - y;
    }

    /** Grows by the amount on every side. */
    public void expand(double amount) {
        // A negative amount shrinks the rectangle by that much on each side.
        x -= amount;
        y -= amount;
        width += 2 * amount;
        height += 2 * amount;
    }

    public String toString() {
        return "[" + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
