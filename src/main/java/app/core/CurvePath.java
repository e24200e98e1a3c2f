package app.core;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * A CurvePath represents the curve formed by its handle points. 
 * 
 * The actual path is computed by the CurvePath. This includes the center
 * curve, the offset curve (for labels), and other necessary operations, 
 * such as finding segments placed along the curve at a parameterized offset.
 *
 */
public class CurvePath {

    public Map<String, CurvePoint[]> curves;
    public double minX = 10000000;
    public double maxX = 0;
    public double minY = 10000000;
    public double maxY = 0;
    public Map<String, double[]> curveParams;
    public Map<String, Double> curveLengths;
    public static String CENTER_CURVE_KEY = "Center_curve";
    public static String LABEL_CURVE_KEY = "Label_curve";

    public static Segment DEFAULT_SEGMENT = new Segment(new CurvePoint(0, 0),
            new CurvePoint(1, 0));

    public double offset = Defaults.DEFAULT_OFFSET;

    public List<CurvePoint> points = new ArrayList<CurvePoint>();

    public boolean computed = false;
    
    /**
     * Sets the offset on this curve path (center curve to offset curve).
     * @param offset
     */
    public void setOffset(double offset) {
        this.offset = offset;
        computed = false;
    }

    /**
     * Rebuilds the path if needed and reports whether it is computed
     */
    public boolean isComputed() {
        if (!computed) {
            rebuild();
        }
        return computed;
    }

    /**
     * Retrieves the bounds for the path
     */
    public Bounds getBounds() {
        if (!computed) {
            rebuild();
        }
        return new Bounds(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Initialize with no points
     */
    public CurvePath() {
    }

    /**
     * Initializes the CurvePath with given points.
     * 
     * If the points are invalid, then it produces an empty curve path.
     * @param points
     */
    public CurvePath(List<CurvePoint> points) {
        boolean badParameters = false;
        for(CurvePoint p : points) {
            if(p == null) {
                badParameters = true;
                break;
            }
        }
        if(!badParameters) {
            this.points = new ArrayList<CurvePoint>(points);
        }
    }

    /**
     * Returns the index of the segment in the original curve for a given parameterized t
     * @param t
     */
    public int findIndex(String curveKey, double t) {
        double[] params = getParameters(curveKey);
        if (params == null) {
            return 0;
        }

        final int size = params.length;
        // With fewer than 3 parameters there is only one segment, so index 0 is the only answer.
        if (t <= 0 || size < 3) {
            return 0;
        }
        // The last parameter is stored as 1.0001, so t = 1.0 belongs to the final segment, size -
        // 2, which ends at the last point.
        if (t >= 1.0) {
            return size - 2;
        }

        // Start the probe near where t would fall if parameters were evenly spaced, e.g. t = 0.5
        // with 11 parameters starts at index 5, so a near-uniform parametrization converges in a
        // few steps.
        int t0 = (int) (size * t);
        if (t0 >= size) {
            --t0;
        }

        // lo and hi bracket the answer exclusively; the search ends when they are adjacent, so lo
        // is the segment start with params[lo] <= t < params[hi].
        int lo = -1;
        int hi = size;

        int index = 0;
        int result;

        // index caps the number of probes at the array size, so a bracket that never narrows to
        // width one still terminates.
        while (true) {
            if (index >= size) {
                result = lo;
                break;
            }
            double pt = params[t0];
            double bias = 0.5;

            if (t < pt) {
                hi = Math.min(hi, t0);
                bias = -0.5;
            }
            else {
                if (t > pt) {
                    lo = Math.max(lo, t0);
                }
                else {
                    // An exact hit on a parameter is treated as the end of the previous segment,
                    // except at index 0, which has no previous segment.
                    if (t0 == 0) {
                        lo = 0;
                        hi = 1;
                    }
                    else {
                        lo = t0 - 1;
                        hi = t0;
                    }
                }
            }

            int dt = hi - lo;
            if (dt == 1) {
                result = lo;
                break;
            }
            // Move the probe half the bracket width toward the side t lies on, then clamp it
            // strictly inside the bracket so every probe narrows it.
            t0 = (int) (t0 + dt * bias);
            if (t0 == lo) {
                t0 = lo + 1;
            }
            if (t0 == hi) {
                t0 = hi - 1;
            }
            ++index;
        }

        // -1 is returned whenever the loop exits without an adjacent bracket; callers that index
        // points[j] with this value are not guarded against it.
        if (result != hi - 1) {
            return -1;
        }
        return lo;
    }

    /**
     * Given a t value between 0 and 1, return the Segment at this location 
     * of the actual curve
     * @param curveName
     * @param t The location along the curve form 0 to 1
     * @return The Segment at the given location along the curve
     */
    public Segment segmentAt(String curveName, double t) {
        CurvePoint[] points = getCurve(curveName);
        double[] params = getParameters(curveName);
        if (points == null || points.length <= 0 || params == null
                || !(t >= 0 && t <= 1.0)) {
            return DEFAULT_SEGMENT;
        }

        // A single point has no direction, so the default direction (1, 0) is used.
        if (points.length == 1) {
            CurvePoint p = points[0];
            return new Segment(new CurvePoint(p.getX(), p.getY()),
                    new CurvePoint(1, 0));
        }

        int j = findIndex(curveName, t);

        CurvePoint p0 = points[j];
        double dx = points[j + 1].getX() - p0.getX();
        double dy = points[j + 1].getY() - p0.getY();

        double u = params[j];
        double v = params[j + 1];
        // Rescale t from the whole curve's parameter range to the fraction within segment j; e.g.
        // u = 0.2, v = 0.4, t = 0.25 gives 0.25 along the segment.
        t = (t - u) / (v - u);
        double d = Math.sqrt(dx * dx + dy * dy);
        CurvePoint p1 = new CurvePoint(p0.getX() + dx * t, p0.getY() + dy * t);
        // The second Segment point here is a unit direction vector, not an end point, matching
        // DEFAULT_SEGMENT's (1, 0).
        CurvePoint d2 = new CurvePoint(dx / d, dy / d);

        return new Segment(p1, d2);
    }

    /**
     * Given a range of t values 0 to 1, return a polyline representation of the curve.
     * @param label
     * @param a
     * @param b
     */
    public CurvePoint[] sliceCurve(String label, double a, double b) {
        CurvePoint[] points = getCurve(label);
        double[] params = getParameters(label);
        if (points == null || points.length <= 0 || params == null
                || !(a >= 0 && a <= 1.0 && b >= 0 && b <= 1.0)) {
            return null;
        }

        if (points.length == 1) {
            CurvePoint p = points[0];
            return new CurvePoint[] { new CurvePoint(p.getX(), p.getY()) };
        }

        int j = findIndex(label, a);

        //first deal with slice in curve
        CurvePoint p0 = points[j];
        double dx = points[j + 1].getX() - p0.getX();
        double dy = points[j + 1].getY() - p0.getY();
        double u = params[j];
        double v = params[j + 1];
        a = (a - u) / (v - u);
        CurvePoint p = new CurvePoint(p0.getX() + dx * a, p0.getY() + dy * a);
        List<CurvePoint> result = new ArrayList<CurvePoint>();
        result.add(p);

        //now walk through list up to point of b
        j += 1;
        // Every interior point whose parameter is at most b is copied; the final parameter 1.0001
        // exceeds any valid b, so the walk stops before running off the array.
        for (double L = params[j]; L <= b; L = params[j]) {
            p0 = points[j];
            j += 1;
            result.add(p0);
        }

        // Add the interpolated end point only when b lies strictly inside the segment reached; if
        // b hit a point exactly it was already copied.
        if (j > 0 && j < points.length && b > params[j - 1]) {
            p0 = points[j - 1];
            dx = points[j].getX() - p0.getX();
            dy = points[j].getY() - p0.getY();
            u = params[j - 1];
            v = params[j];
            b = (b - u) / (v - u);
            p = new CurvePoint(p0.getX() + dx * b, p0.getY() + dy * b);
            result.add(p);
        }

        return result.toArray(new CurvePoint[result.size()]);
    }

    /**
     * Returns a boolean indicating if this label curve intersects the 
     * given rectangle.
     * @param r
     */
    public boolean intersects(Rectangle r) {
        CurvePoint[] label = getCurve(LABEL_CURVE_KEY);
        // The whole-path bounds reject most rectangles before any per-segment work.
        if (!getBounds().toRectangle().intersects(r)) {
            return false;
        }
        if (label == null || label.length <= 1) {
            return false;
        }
        Bounds b = new Bounds(r);

        // The cheap end-point containment test runs first; the segment intersection pass is only
        // needed when a segment crosses r with both ends outside.
        for (int i = 1; i < label.length; i++) {
            if (b.contains(label[i].getX(), label[i].getY())
                    || b.contains(label[i - 1].getX(), label[i - 1].getY())) {
                return true;
            }
        }
        for (int i = 1; i < label.length; i++) {
            CurvePoint inter = b.intersectSegment(label[i].getX(),
                    label[i].getY(), label[i - 1].getX(), label[i - 1].getY());
            if (inter != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a Point corresponding to intersection along a given label curve 
     * and another Bounds.
     * @param curveName
     * @param bounds
     */
    public CurvePoint intersect(String curveName, Bounds bounds) {
        CurvePoint[] curve = getCurve(curveName);
        if (curve == null || curve.length <= 1) {
            return null;
        }
        int index = findIntersectionIndex(curveName, bounds);
        if (index == -1) {
            return null;
        }
        return intersectionAt(curveName, bounds, index);
    }

    /**
     * Computes the total arc-length along a curve up to an intersection point,
     * given a curve and a bounds.
     * @param curveName
     * @param bounds
     */
    public double distanceAlong(String curveName, Bounds bounds) {
        CurvePoint[] curve = getCurve(curveName);
        double[] params = getParameters(curveName);
        if (curve == null || curve.length <= 1) {
            return -1;
        }
        int index = findIntersectionIndex(curveName, bounds);

        CurvePoint inter = null;
        if (index != -1) {
            inter = intersectionAt(curveName, bounds, index);
        }

        if (inter != null) {
            // index is at least 1 here because findIntersectionIndex only returns values from 1 or
            // -1.
            CurvePoint pi = curve[index - 1];

            // Arc length to the start of the segment is its normalized parameter times the curve's
            // total length, then the straight distance to the hit is added.
            double acc = params[index - 1] * getLength(curveName);
            double dx = inter.getX() - pi.getX();
            double dy = inter.getY() - pi.getY();
            acc += Math.sqrt(dx * dx + dy * dy);
            return acc;
        }
        return -1;
    }

    /**
     * Returns the index associated with an intersection, given a curve name and a
     * Bounds to check against.
     * @param curveName
     * @param bounds
     */
    public int findIntersectionIndex(String curveName, Bounds bounds) {
        CurvePoint[] curve = getCurve(curveName);
        if (curve == null || curve.length <= 1) {
            return -1;
        }
        for (int i = 1; i < curve.length; i++) {
            // Returns the end index of the first segment, walking from the start, that meets the
            // bounds; later crossings are ignored.
            CurvePoint inter = bounds.intersectSegment(curve[i].getX(), curve[i]
                    .getY(), curve[i - 1].getX(), curve[i - 1].getY());
            if (inter != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Retrieves a Point corresponding to an intersection a a specific index
     * along a label.
     * @param curveName
     * @param bounds
     * @param index
     */
    public CurvePoint intersectionAt(String curveName, Bounds bounds, int index) {
        CurvePoint[] curve = getCurve(curveName);
        if (curve == null || curve.length <= 1 || index < 0
                || index >= curve.length) {
            return null;
        }

        // index must be at least 1, since index - 1 is read; the guard above admits 0.
        return bounds.intersectSegment(curve[index - 1].getX(), curve[index - 1]
                .getY(), curve[index].getX(), curve[index].getY());
    }

    /**
     * Projects a point onto the piecewise polyline curve represented by curveKey.
     *
     * @param p The point to project.
     * @param curveKey The curve to project onto
     * @return A Bounds holding the parametric curve value as the X component,
     * the signed distance as the Y component and the remaining offset from
     * the nearest end point as width and height.
     */
    public Bounds projectOnto(CurvePoint p, String curveKey) {
        CurvePoint[] points = getCurve(curveKey);
        double[] params = getParameters(curveKey);
        int k = 0;
        double bestDist = Double.MAX_VALUE;
        // Find the segment nearest to p by squared distance; ties keep the earlier segment.
        for (int i = 1; i < points.length; i++) {
            Segment s = new Segment(points[i - 1], points[i]);
            double d2 = s.distanceSquaredTo(p);
            if (d2 < bestDist) {
                k = i - 1;
                bestDist = d2;
            }
        }

        CurvePoint p0 = points[k];
        CurvePoint p1 = points[k + 1];
        // 1. Compute r-s coordinates of the real projection

        // a. Compute squared distance from p0 to p1
        Segment segment = new Segment(p0, p1);
        double d1sqr = segment.squaredDistanceTo(p);
        // b. take the smaller squared distance
        double closest = Math.min(d1sqr, bestDist);
        // c. compute the absolute distance
        double dist = Math.sqrt(closest);
        // d. the delta of the line
        double dx = p1.getX() - p0.getX();
        double dy = p1.getY() - p0.getY();
        double norm = Math.sqrt(dx * dx + dy * dy);
        // e. normalize the delta
        double x = dx / norm;
        double y = dy / norm;

        // 2. Measure distance between original point and corrected point

        // a. corrected point
        CurvePoint op1 = new CurvePoint(p.getX() - y * dist - p1.getX(),
                p.getY() + x * dist - p1.getY());
        CurvePoint op2 = new CurvePoint(p.getX() + y * dist - p1.getX(),
                p.getY() - x * dist - p1.getY());
        // b. squared distances
        double opdist1 = op1.getX() * op1.getX() + op1.getY() * op1.getY();
        double opdist2 = op2.getX() * op2.getX() + op2.getY() * op2.getY();
        // c. pick the shortest offset
        if (opdist2 < opdist1) {
            // d. flip the sign of the distance
            dist = -dist;
        }

        // Now the offset distance is signed
        CurvePoint np = new CurvePoint(p.getX() - y * dist, p.getY() + x * dist);

        double t = 0;
        double u = 0;
        double v = 0;

        // When the distance to the segment differs from the distance to its supporting line, p
        // projects past an end, so t snaps to the nearer end and u, v keep the leftover offset.
        if (Math.abs(bestDist - d1sqr) > 1.e-4) {
            // We're outside the x,y range so we need to move back
            if (Math.abs(np.getX() - p0.getX()) + Math.abs(np.getY() - p0.getY()) < Math
                    .abs(np.getX() - p1.getX())
                    + Math.abs(np.getY() - p1.getY())) {
                t = params[k];
                u = np.getX() - p0.getX();
                v = np.getY() - p0.getY();
            }
            else {
                t = params[k + 1];
                u = np.getX() - p1.getX();
                v = np.getY() - p1.getY();
            }
        }
        else {
            // Well inside the x,y range
            double segNorm = Math.sqrt((p1.getX() - p0.getX())
                    * (p1.getX() - p0.getX()) + (p1.getY() - p0.getY())
                    * (p1.getY() - p0.getY()));
            double d = Math.sqrt((np.getX() - p0.getX())
                    * (np.getX() - p0.getX()) + (np.getY() - p0.getY())
                    * (np.getY() - p0.getY()));
            // Inside the segment, t is interpolated linearly from the two end parameters by the
            // fraction of segment length covered.
            double ratio = d / segNorm;
            double pu = params[k];
            double pv = params[k + 1];
            t = pu + ratio * (pv - pu);
        }
        // The last parameter is 1.0001, so interpolation near the end can exceed 1; t is clamped
        // to 1.
        if (t > 1.0) {
            t = 1.0;
        }

        return new Bounds(t, dist, u, v);
    }

    
    /** 
     * Rebuild the curve path from the current point data.
     */
    public void rebuild() {
        // computed stays false on every early return, so callers see the path as unbuilt instead
        // of stale.
        computed = false;

        if (points == null || points.isEmpty()) {
            return;
        }

        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) == null) {
                return;
            }
        }

        // Bounds are reset before sampling.
        minY = 10000000;
        minX = 10000000;
        maxY = -10000000;
        maxX = -10000000;

        ParametricSpline spline = new ParametricSpline(points);
        final double length = spline.getTotalLength();

        // A length under 1 would make the initial step and delta = 1/length too large to sample
        // meaningfully.
        if (Double.isNaN(length) || !spline.isValid() || length < 1) {
            //fail and mark as incomplete
            return;
        }

        //compute base parametrization
        double delta = 1 / length;

        SplineInterpolator x_spline = spline.getXSpline();
        SplineInterpolator y_spline = spline.getYSpline();

        double MIN_STEP_LENGTH = delta;
        double MIN_RATIO = 0.15;
        double FAC_RATIO = 0.30;
        double DEF_RATIO = (MIN_RATIO + FAC_RATIO) / 2;
        double SUGG_PIXEL_SIZE = 12;

        double px = -1;
        double py = -1;
        double pxp = -1;
        double pyp = -1;
        double scale = 1;
        // The first step aims for samples about 12 pixels apart along the spline; e.g. length 240
        // gives step 0.05.
        double step = SUGG_PIXEL_SIZE / length;

        boolean sub = false;

        List<CurvePoint> curvePoints = new ArrayList<CurvePoint>();
        List<Double> curveParams = new ArrayList<Double>();

        // parameter value given to the last point
        final double LAST_CURVE_VALUE = 1.0001;
        double t = 0;

        for (; true; t += step) {

            // The 1.5 cap bounds the loop; in practice t > 1.0 ends it first by appending the last
            // control point exactly.
            if (!(t <= 1.50)) {
                break;
            }
            else {
                if (t > 1.0) {
                    // finish exactly on the last control point
                    CurvePoint last = points.get(points.size() - 1);
                    curvePoints.add(new CurvePoint(last.getX(), last.getY()));
                    curveParams.add(LAST_CURVE_VALUE);
                    expandBounds(last.getX(), last.getY());
                    break;
                }
            }

            boolean accept = true;
            double cx = x_spline.interpolateCached(t);
            double cy = y_spline.interpolateCached(t);

            // Adaptive stepping starts only after two earlier samples exist; the next sample is
            // predicted by linear extrapolation from them.
            if (pxp != -1 && sub && t != LAST_CURVE_VALUE) {
                double dx = Math.abs(cx - (px + (px - pxp) * scale));
                double dy = Math.abs(cy - (py + (py - pyp) * scale));

                // A deviation beyond FAC_RATIO rejects this sample and retries from the previous t
                // with a step shrunk in proportion, never below MIN_STEP_LENGTH.
                if ((dx > FAC_RATIO || dy > FAC_RATIO) && step != MIN_STEP_LENGTH) {
                    // deviation too large: step back and retry with a smaller step
                    double denom = Math.max(dx, dy);
                    double nv = FAC_RATIO / denom;
                    scale = nv;
                    if (step * scale <= MIN_STEP_LENGTH) {
                        scale = MIN_STEP_LENGTH / step;
                    }
                    t -= step;
                    step = step * scale;
                    accept = false;
                }
                else {
                    // A prediction within MIN_RATIO on both axes means the curve is nearly
                    // straight here, so the step grows by 1.4.
                    if (dx < MIN_RATIO && dy < MIN_RATIO) {
                        scale = 1.4;
                        step = step * scale;
                        accept = true;
                    }
                    else {
                        double denom = Math.max(dx, dy);
                        double nv = DEF_RATIO / denom;
                        scale = nv / 4.0;
                        step = step * scale;
                        accept = true;
                    }
                }

                if (accept) {
                    pxp = px;
                    pyp = py;
                    px = cx;
                    py = cy;
                }
            }
            else {
                // The first sample seeds both history points; the second one enables adaptive
                // stepping by setting sub.
                if (pxp == -1) {
                    px = pxp = cx;
                    py = pyp = cy;
                }
                else {
                    if (pxp == px && pyp == py) {
                        px = cx;
                        py = cy;
                        sub = true;
                    }
                }
            }

            if (accept) {
                curvePoints.add(new CurvePoint(cx, cy));
                curveParams.add(t);
                expandBounds(cx, cy);
            }
        }

        // A curve needs at least two samples to have any segment.
        if (curvePoints.size() < 2) {
            return; //not valid.
        }

        CurvePoint[] centerCurve = new CurvePoint[curvePoints.size()];
        int k = 0;
        for (CurvePoint p : curvePoints) {
            centerCurve[k++] = p;
        }

        curves = new Hashtable<String, CurvePoint[]>();
        curveLengths = new Hashtable<String, Double>();

        curves.put(CENTER_CURVE_KEY, centerCurve);
        curveLengths.put(CENTER_CURVE_KEY, length);

        double[] pArray = new double[curveParams.size()];
        k = 0;
        for (double p : curveParams) {
            pArray[k++] = p;
        }
        this.curveParams = new Hashtable<String, double[]>();
        this.curveParams.put(CENTER_CURVE_KEY, pArray);
        computed = true;
    }

    /**
     * Does nothing by default.
     */
    public void onUpdate() {
    }

    /**
     * This curve path goes from right to left
     * @return true if the path goes right to left
     */
    public boolean isReversed() {
        if (this.computed) {
            // Direction is judged only by the x of the first and last center points.
            final CurvePoint[] curve = getCurve(CENTER_CURVE_KEY);
            if (curve != null
                    && curve[curve.length - 1].getX() - curve[0].getX() < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills this curve's label curve with an offset curve for drawing labels.
     * This is computed from the originally computed center curve.
     */
    public void buildOffsetCurve() {
        CurvePoint[] centerCurve = getCenterCurve();
        boolean isReversed = isReversed();

        List<CurvePoint> offsetCurve = new ArrayList<CurvePoint>();
        // Each center segment contributes its midpoint shifted offset along the segment's normal;
        // the first and last segments also add their shifted end points, so n points give n + 1
        // label points.
        for (int i = 1; i < centerCurve.length; i++) {
            int I0 = i;
            int I1 = i - 1;

            // For a reversed path the center curve is walked backwards so the normal stays on the
            // same screen side and labels read left to right.
            if (isReversed) {
                I0 = centerCurve.length - i - 1;
                I1 = centerCurve.length - i;
            }
            CurvePoint p0 = centerCurve[I0];
            CurvePoint p1 = centerCurve[I1];

            double dx = p1.getX() - p0.getX();
            double dy = p1.getY() - p0.getY();
            double norm = Math.sqrt(dx * dx + dy * dy);
            double nx = dx / norm;
            double ny = dy / norm;

            double mx = (p1.getX() + p0.getX()) / 2.0;
            double my = (p1.getY() + p0.getY()) / 2.0;

            if (i == 1) {
                //add first point
                CurvePoint np0 = new CurvePoint(p1.getX() - offset * ny,
                        p1.getY() + offset * nx);
                offsetCurve.add(np0);
                expandBounds(np0.getX(), np0.getY());
            }

            CurvePoint np1 = new CurvePoint(mx - offset * ny,
                    my + offset * nx);
            expandBounds(np1.getX(), np1.getY());
            offsetCurve.add(np1);

            if (i == centerCurve.length - 1) {
                //add last point
                CurvePoint np2 = new CurvePoint(p0.getX() - offset * ny,
                        p0.getY() + offset * nx);
                offsetCurve.add(np2);
                expandBounds(np2.getX(), np2.getY());
            }
        }
        CurvePoint[] oc = new CurvePoint[offsetCurve.size()];
        curves.put(LABEL_CURVE_KEY, offsetCurve.toArray(oc));
        
        computeArcLengths(LABEL_CURVE_KEY);
    }

    /**
     * Get the center curve of the actual curve path. This polyline has been 
     * rebuilt from the control points.
     */
    public CurvePoint[] getCenterCurve() {
        return getCurve(CENTER_CURVE_KEY);
    }

    /**
     * Builds an array representing the arc-lengths for the given named curve
     * @param curveName
     */
    public void computeArcLengths(String curveName) {
        CurvePoint[] points = curves.get(curveName);
        double arcLength = 0;
        // Parameters are cumulative arc length divided by total length, so they run from 0 up.
        double[] curveParams = new double[points.length];
        curveParams[0] = 0;
        int i = 0;
        while (i < points.length - 1) {
            double dx = points[i + 1].getX() - points[i].getX();
            double dy = points[i + 1].getY() - points[i].getY();
            arcLength += Math.sqrt(dx * dx + dy * dy);
            curveParams[i + 1] = arcLength;
            i++;
        }
        
        for (i = 0; i < curveParams.length; i++) {
            // The last parameter is set to 1.0001 rather than 1, matching rebuild, so t = 1.0
            // still falls inside the final segment.
            if (i == curveParams.length - 1) {
                curveParams[i] = 1.0001;
            }
            else {
                curveParams[i] /= arcLength;
            }
        }

        this.curveParams.put(curveName, curveParams);
        this.curveLengths.put(curveName, arcLength);
    }

    /**
     * Build a new curve path based on new path points supplied.
     * 
     * If every point has moved by the same offset, the existing
     * curves are translated instead of being rebuilt.
     * 
     * If the newPoints are the same as the previous points, then
     * nothing happens.
     * 
     * If the newPoints are all valid, and are different from the previous
     * points in any other way, then the curve path is marked for rebuilding.
     * 
     * @param newPoints the new points that should be drawn
     */
    public void setPoints(List<CurvePoint> newPoints) {
        boolean badParameters = false;
        for(CurvePoint p : newPoints) {
            if(p == null) {
                badParameters = true;
                break;
            }
        }
        if(badParameters) {
            return;
        }
        
        boolean reparse = false;

        if (newPoints.size() != points.size()) {
            reparse = true;
        }
        else {
            // Same count: decide whether points are unchanged, all moved by one offset, or
            // reshaped, each with a 0.01 tolerance.
            if (newPoints.size() == points.size() && newPoints.size() > 0) {
                boolean onlyFirst = true;
                boolean onlyThis = true;
                double dx = newPoints.get(0).getX() - points.get(0).getX();
                double dy = newPoints.get(0).getY() - points.get(0).getY();

                // onlyFirst stays true only if no point, including the first, moved beyond the
                // tolerance.
                if (Math.abs(dx) > .01 || Math.abs(dy) > .01) {
                    onlyFirst = false;
                }

                for (int i = 1; i < newPoints.size(); i++) {
                    final double itemDx = newPoints.get(i).getX()
                            - points.get(i).getX();
                    final double itemDy = newPoints.get(i).getY()
                            - points.get(i).getY();

                    if (Math.abs(dx - itemDx) > .01
                            || Math.abs(dy - itemDy) > .01) {
                        onlyThis = false;
                    }
                    if (Math.abs(itemDx) > .01 || Math.abs(itemDy) > .01) {
                        onlyFirst = false;
                    }
                }

                if (onlyFirst) { //then no point has moved
                    reparse = false;
                }
                else {
                    // A pure translation shifts the sampled curves and bounds in place; parameters
                    // and lengths are unchanged, so no rebuild is needed.
                    if (onlyThis) { //then the whole curve is just translated
                        reparse = false;
                        final Collection<CurvePoint[]> c = curves != null ? curves.values() : new ArrayList<CurvePoint[]>();
                        for (CurvePoint[] c1 : c) {
                            for (int i = 0; i < c1.length; i++) {
                                c1[i].setX(c1[i].getX() + dx);
                                c1[i].setY(c1[i].getY() + dy);
                            }
                        }

                        //now update internal representation --
                        //curveParams are not affected by a translation.
                        points = new ArrayList<CurvePoint>(newPoints);
                        minX += dx;
                        minY += dy;
                        maxX += dx;
                        maxY += dy;
                    }
                    else { //then the spline has changed
                        reparse = true;
                    }
                }
            }
        }

        // A new curves map is created, but the stale curveParams remain until rebuild replaces
        // them.
        if (reparse) {
            points = new ArrayList<CurvePoint>(newPoints);
            curves = new Hashtable<String, CurvePoint[]>();
            computed = false;
        }
    }

    /**
     * Retrieve a specific curve by name
     * @param name
     */
    public CurvePoint[] getCurve(String name) {
        if (isComputed()) {
            // The label curve is built lazily on first request; the key is compared by reference,
            // so only the LABEL_CURVE_KEY constant triggers it.
            if (curves.get(LABEL_CURVE_KEY) == null && name == LABEL_CURVE_KEY) {
                buildOffsetCurve();
            }
            return curves.get(name);
        }
        return null;
    }

    /**
     * Retrieve the parameters associated with the named curve
     * @param name
     * @return The array of t values for parameterization of the named curve
     */
    public double[] getParameters(String name) {
        if (isComputed()) {
            if (curves.get(LABEL_CURVE_KEY) == null && name == LABEL_CURVE_KEY) {
                buildOffsetCurve();
            }
            return curveParams.get(name);
        }
        return null;
    }

    /**
     * Retrieve the length represented by a given named curve
     * @param name
     */
    public double getLength(String name) {
        if (isComputed()) {
            // A missing parameter array is assumed to be the label curve, since only it is built
            // lazily.
            if (curveParams.get(name) == null) {
                buildOffsetCurve();
            }
            return curveLengths.get(name);
        }
        return 0;
    }

    /**
     * Expands the bounds of this curve path, given a new x and y 
     * point that must be contained within the bounds
     * @param newX
     * @param newY
     */
    public void expandBounds(double newX, double newY) {
        minX = Math.min(minX, newX);
        maxX = Math.max(maxX, newX);
        minY = Math.min(minY, newY);
        maxY = Math.max(maxY, newY);
    }

    public List<CurvePoint> getPoints() {
        return points;
    }
}
