package app.core;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PortGeometryTest {

    private static void assertPoint(double x, double y, Point2D p) {
        // A tolerance of 1e-9 absorbs floating-point rounding in the computed coordinates.
        assertEquals(x, p.getX(), 1e-9);
        assertEquals(y, p.getY(), 1e-9);
    }

    @Test
    public void portLocationOnVertex() {
        // the vertex: x 10..110, y 20..60, centre (60, 40)
        ElementDescriptor vertex = new ElementDescriptor(new Rectangle2D.Double(10, 20, 100, 40));
        AnchoredShape port = new AnchoredShape("port");
        port.setBackingNode(vertex);

        // no anchor and no reference point: the centre
        assertPoint(60, 40, port.locate());

        // per-mille anchor (500, 0): 10 + 500 * (100 - 1) / 1000 = 59.5, 20 + 0 = 20
        port.name.put(GraphAttributes.ANCHOR, new Point2D.Double(500, 0));
        assertPoint(59.5, 20, port.locate());
        // The bounds are a 6 × 6 square centred on the port: 59.5 − 3 = 56.5 and 20 − 3 = 17.
        assertEquals(new Rectangle2D.Double(56.5, 17, 6, 6), port.getBounds());

        // distances from the vertex's corner: (10 + 30, 20 + 15)
        port.name.put(GraphAttributes.ANCHOR, new Point2D.Double(30, 15));
        // Without both flags the same 30 and 15 would be read as per mille of the vertex size.
        port.name.put(GraphAttributes.RELATIVE_X, Boolean.TRUE);
        port.name.put(GraphAttributes.RELATIVE_Y, Boolean.TRUE);
        assertPoint(40, 35, port.locate());

        // no anchor: the border point on the line from the centre towards the reference point
        port.name.clear();
        Anchor edge = new Anchor(Arrays.<Point2D>asList(new Point2D.Double(60, 40), new Point2D.Double(160, 40)),
                                 new HashMap<Object, Object>());
        // Towards (160, 40) the line leaves through the right side at x = 110.
        assertPoint(110, 40, port.locate(edge, new Point2D.Double(160, 40)));
        // towards (110, 90): direction (50, 50), the bottom side is hit first at t = 20 / 50
        assertPoint(80, 60, port.locate(edge, new Point2D.Double(110, 90)));
        // No reference point gives the centre even with no anchor set.
        assertPoint(60, 40, port.locate(edge));

        // a right-angled edge of three points: the port lines up with the reference point
        Map<Object, Object> rightAngled = new HashMap<Object, Object>();
        rightAngled.put(GraphAttributes.TYPE, Integer.valueOf(11));
        Anchor bent = new Anchor(Arrays.<Point2D>asList(new Point2D.Double(60, 40), new Point2D.Double(80, 100),
                                                        new Point2D.Double(200, 100)), rightAngled);
        // below the vertex: straight down to the bottom side at x = 80 (the border point is (66.67, 60))
        assertPoint(80, 60, port.locate(bent, new Point2D.Double(80, 100)));
        // right of the vertex: the right side at y = 30 (the border point is (110, 36.43))
        assertPoint(110, 30, port.locate(bent, new Point2D.Double(200, 30)));
    }
}
