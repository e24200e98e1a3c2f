package app.core;

import java.util.Map;

/**
 * The shape of a cell and its shadow, read from its attribute map.
 */
public class ShapeStyle {
    public static final int RECTANGLE = 0;
    public static final int ELLIPSE = 1;

    private static final String SHAPE = "shape";
    private static final String SHADOW = "shadow";

    /** The shape (RECTANGLE or ELLIPSE); RECTANGLE when unset. */
    public static int getShape(Map map) {
        Object value = map.get(SHAPE);
        // Anything but a Number, null included, gives RECTANGLE. Other numbers are truncated and
        // passed through unchecked, so 1.7 gives 1.
        return (value instanceof Number) ? ((Number) value).intValue() : RECTANGLE;
    }

    public static boolean isShadowed(Map map) {
        // Only Boolean.TRUE counts; the string "true" does not.
        return Boolean.TRUE.equals(map.get(SHADOW));
    }
}
