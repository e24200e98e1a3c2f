package app.core;

import java.awt.geom.Point2D;
import java.util.Map;

/**
 * Reads a cell's attributes.
 */
public class GraphAttributes {
    /** A port's anchor on its vertex, a Point2D. */
    public static final String ANCHOR = "anchor";
    /** Boolean: the anchor's x is a distance from the vertex's left side, not a per-mille of its width. */
    public static final String RELATIVE_X = "relativeX";
    /** Boolean: the anchor's y is a distance from the vertex's top, not a per-mille of its height. */
    public static final String RELATIVE_Y = "relativeY";
    /** An edge's line type, an Integer (11, JGraph's STYLE_ORTHOGONAL: drawn with right angles). */
    public static final String TYPE = "type";
    /** The dashed stroke that outlines a highlighted (selected) vertex. */
    public static final java.awt.Stroke HIGHLIGHT_STROKE = new java.awt.BasicStroke(1, java.awt.BasicStroke.CAP_BUTT,
            java.awt.BasicStroke.JOIN_MITER, 10f, new float[] { 3, 3 }, 0f);

    /** The port's anchor, or null. */
    public static Point2D anchorOf(Map<?, ?> map) {
        // A missing key gives null; a value that is not a Point2D throws ClassCastException.
        return (Point2D) map.get(ANCHOR);
    }

    public static boolean isRelativeX(Map<?, ?> map) {
        // Only Boolean.TRUE counts; a missing key, or the string "true", reads as false.
        return Boolean.TRUE.equals(map.get(RELATIVE_X));
    }

    public static boolean isRelativeY(Map<?, ?> map) {
        return Boolean.TRUE.equals(map.get(RELATIVE_Y));
    }

    /** The edge's line type, 0 when none is set. */
    public static int typeOf(Map<?, ?> map) {
        Object type = map.get(TYPE);
        // A value that is not an Integer throws ClassCastException.
        return type == null ? 0 : ((Integer) type).intValue();
    }
}
