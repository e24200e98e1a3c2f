package app.core;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

/**
 * The style attributes of a cell, read from its attribute map: its data attribute, colours,
 * opacity and font.
 */
public class CellStyle {
    private static final String DATA = "data";
    private static final String DEFAULT_COLOR = "defaultColor";
    private static final String STROKE_COLOR = "strokeColor";
    private static final String TEXT_COLOR = "textColor";
    private static final String LABEL_COLOR = "labelColor";
    private static final String OPACITY = "opacity";
    private static final String FONT = "font";

    /** The data attribute written on the cell's element, or null. */
    public static String getDataAttribute(Map map) {
        Object value = map.get(DATA);
        // Any stored value is turned into its string form.
        return (value == null) ? null : String.valueOf(value);
    }

    /** The fill colour, or null. */
    public static Color getDefaultColor(Map map) {
        // A stored value that is not a Color throws ClassCastException; the same holds for the
        // other colours.
        return (Color) map.get(DEFAULT_COLOR);
    }

    public static Color getStrokeColor(Map map) {
        return (Color) map.get(STROKE_COLOR);
    }

    public static Color getTextColor(Map map) {
        return (Color) map.get(TEXT_COLOR);
    }

    public static Color getLabelColor(Map map) {
        return (Color) map.get(LABEL_COLOR);
    }

    /** The opacity from 0 to 1; 1 when unset. */
    public static float getOpacity(Map map) {
        Object value = map.get(OPACITY);
        // A value that is not a Number, such as the string "0.5", counts as unset and gives 1; a
        // number is not clamped to 0..1.
        return (value instanceof Number) ? ((Number) value).floatValue() : 1f;
    }

    public static Font getFont(Map map) {
        // A stored value that is not a Font throws ClassCastException.
        return (Font) map.get(FONT);
    }
}
