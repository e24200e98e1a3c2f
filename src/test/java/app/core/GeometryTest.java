/*
 * Checks the graph geometry helpers by asserting on what they return. A three-point arch feeds
 * both the curve and the spline tests. Tree nodes are turned into dotted child-index paths and
 * back. An edge length is summed from a polyline that a stub resolver returns. Vertices and edges
 * are wired by hand and asked for their neighbours at given ranks. Apart from the ARCH point list,
 * each test builds its own objects.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The graph geometry through its real classes: curve and spline points, cell paths, edge
 * costs and ranks of a layered graph.
 */
public class GeometryTest {

    // Through (0,0), (50,50), (100,0) the chord parameter is 0, 0.5, 1: x = 100t, and the
    // natural spline gives y = 150t - 200t^3 on [0, 0.5] (M = -600 at the middle), so the
    // peak is (50, 50) with a level tangent; the label curve lies 10 below it.
    private static final List<CurvePoint> ARCH = Arrays.asList(new CurvePoint(0, 0),
            new CurvePoint(50, 50), new CurvePoint(100, 0));

    @Test
    public void curveBoundsPointAndLabel() {
        // The label curve lies at this offset, so the expected label y of 40 is the peak of 50
        // minus 10.
        CurvePath path = new CurvePath(ARCH);
        path.setOffset(10);
        // The bounds run from x 0 to 100 and from y 0 to the peak of 50; only the height has a 0.1
        // tolerance.
        Bounds b = path.getBounds();
        assertEquals(0, b.getX(), 0);
        assertEquals(0, b.getY(), 0);
        assertEquals(100, b.getWidth(), 0);
        assertEquals(50, b.getHeight(), 0.1);
        // Parameter 0.5 falls on the middle point (50, 50), where the tangent is level.
        Segment mid = path.segmentAt(CurvePath.CENTER_CURVE_KEY, 0.5);
        assertEquals(50, mid.getX1(), 0.1);
        assertEquals(50, mid.getY1(), 0.1);
        Segment label = path.segmentAt(CurvePath.LABEL_CURVE_KEY, 0.5);
        assertEquals(50, label.getX1(), 0.1);
        assertEquals(40, label.getY1(), 0.1);
    }

    /**
     * At t = 0.25, x = 25 and y = 37.5 - 3.125 = 34.375.
     */
    @Test
    public void splinePoint() {
        // x = 100 * 0.25, y = 150 * 0.25 - 200 * 0.25^3
        assertArrayEquals(new double[] { 25, 34.375 },
                new ParametricPath(new double[] { 0, 50, 100 }, new double[] { 0, 50, 0 }).pointAt(0.25), 1e-9);
        // two points 4 apart: a straight line of slope 2; before the first point the spline is level
        assertEquals(4, new CubicSpline(new double[] { 0, 4 }, new double[] { 0, 8 }).evaluate(2), 1e-9);
        assertEquals(0, new CubicSpline(new double[] { 0, 50, 100 }, new double[] { 0, 50, 0 }).derivative(-1), 0);
    }

    /**
     * The first points give bounds (0, 0, 30, 40). After setPoints, the same size must sit at (10,
     * 5), even though no bounds were read before the change.
     */
    @Test
    public void translatingAPathNeverComputedMovesIt() {
        CurvePath path = new CurvePath(Arrays.asList(new CurvePoint(0, 0), new CurvePoint(30, 40)));
        path.setPoints(Arrays.asList(new CurvePoint(10, 5), new CurvePoint(40, 45)));
        Bounds b = path.getBounds();
        assertEquals(10, b.getX(), 1e-9);
        assertEquals(5, b.getY(), 1e-9);
        assertEquals(30, b.getWidth(), 1e-9);
        assertEquals(40, b.getHeight(), 1e-9);
    }

    /**
     * Paths join zero-based child indexes with dots. d is child 1 of b, and b is child 1 of root,
     * so d's path is 1.1. The root's path is empty, and the parent of a one-step path is also
     * empty, which resolves back to the root.
     */
    @Test
    public void cellPaths() {
        DefaultTreeNode root = new DefaultTreeNode("root");
        DefaultTreeNode a = new DefaultTreeNode("a");
        DefaultTreeNode b = new DefaultTreeNode("b");
        DefaultTreeNode c = new DefaultTreeNode("c");
        DefaultTreeNode d = new DefaultTreeNode("d");
        root.appendChild(a);
        root.appendChild(b);
        b.appendChild(c);
        b.appendChild(d);
        assertEquals("1.1", PathUtils.pathOf(d));
        assertEquals("", PathUtils.pathOf(root));
        assertEquals("1", PathUtils.parentPath("1.1"));
        assertEquals("", PathUtils.parentPath("1"));
        assertSame(d, PathUtils.resolvePath(root, "1.1"));
        assertSame(root, PathUtils.resolvePath(root, PathUtils.parentPath("1")));
    }

    @Test
    public void edgeCosts() {
        final PolyPath poly = new PolyPath(Arrays.<Point2D>asList(new Point2D.Double(0, 0),
                new Point2D.Double(3, 4), new Point2D.Double(3, 10)));
        // The stub gives the same polyline for any cell, so the "edge" key does not matter.
        PathLengthCalculator length = new PathLengthCalculator(new GeometryResolver() {
            public PathGeometry resolve(Object cell, boolean create) {
                return poly;
            }
        });
        // The segments (0,0)-(3,4) and (3,4)-(3,10) measure 5 and 6. The expected 12 carries one
        // more unit on top of those 11.
        assertEquals(1 + 5 + 6, length.getLength("edge"), 1e-9);
        // A constant weight returns 2.5 whatever the cell.
        assertEquals(2.5, new WeightConstant(2.5).getWeight("edge"), 0);
    }

    /**
     * v sits at rank 2. Its inbound edges reach up at rank 3 and far at rank 5; its outbound edges
     * come from down at ranks 1 and 0.
     */
    @Test
    public void ranks() {
        Subgraph v = new Subgraph("v");
        v.backwardIndex = 2;
        Subgraph up = new Subgraph("up");
        Subgraph far = new Subgraph("far");
        Subgraph down = new Subgraph("down");
        GraphEdge shortUp = edge(v, 2, up, 3);
        GraphEdge longUp = edge(v, 2, far, 5);
        GraphEdge shortDown = edge(down, 1, v, 2);
        GraphEdge longDown = edge(down, 0, v, 2);
        v.inbound = Arrays.asList(shortUp, longUp);
        v.outbound = Arrays.asList(shortDown, longDown);
        assertEquals(2, v.getIndex());
        // At rank 2 the forward neighbours are up, the far end of the one-rank edge, and longUp
        // itself. longUp spans ranks 2 to 5, so it stands in for far at the ranks in between.
        assertEquals(Arrays.<AbstractVertex>asList(up, longUp), v.forwardNeighbors(2));
        assertEquals(Arrays.<AbstractVertex>asList(down, longDown), v.backwardNeighbors(2));
        // longUp returns itself while rank 3 is still inside its span. It returns its far vertex
        // only from rank 4, the rank just before its end at 5.
        assertEquals(Arrays.<AbstractVertex>asList(longUp), longUp.forwardNeighbors(3));
        assertEquals(Arrays.<AbstractVertex>asList(far), longUp.forwardNeighbors(4));
        assertEquals(Arrays.<AbstractVertex>asList(v), longUp.backwardNeighbors(3));
        // v and up both carry the index array {1, 2}, so they match; far carries {1, 3}, so it
        // does not.
        v.indices = new int[] { 1, 2 };
        up.indices = new int[] { 1, 2 };
        far.indices = new int[] { 1, 3 };
        assertTrue(v.matchesIndices(v));
        assertTrue(v.matchesIndices(up));
        assertFalse(v.matchesIndices(far));
    }

    /**
     * Wires an edge whose backward side is from at fromRank and whose forward side is to at
     * toRank.
     */
    private static GraphEdge edge(AbstractVertex from, int fromRank, AbstractVertex to, int toRank) {
        GraphEdge e = new GraphEdge();
        e.backwardVertex = from;
        e.backwardIndex = fromRank;
        e.forwardVertex = to;
        e.forwardIndex = toRank;
        return e;
    }

    /**
     * Keys with identical fields compare as 0, including a key against itself. Setting ascending
     * alone makes a key sort before an otherwise equal one.
     */
    @Test
    public void equalSortKeysCompareEqual() {
        SortKey a = new SortKey(null, null, 3);
        SortKey b = new SortKey(null, null, 3);
        SortKey nudged = new SortKey(null, null, 3);
        nudged.ascending = true;
        assertEquals(0, a.compareTo(a));
        assertEquals(0, a.compareTo(b));
        assertEquals(-1, nudged.compareTo(a));
        assertEquals(1, a.compareTo(nudged));
    }
}
