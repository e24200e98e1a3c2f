package app.core;

import java.awt.Color;

/**
 * SVG helpers: colours as SVG writes them, and the spacing of label lines.
 */
public class SvgUtils {
    /** The pixels between two lines of a label. */
    public static int lineSpacing = 2;

    /** The colour as #rrggbb. */
    public static String getColorString(Color color) {
        // Setting bit 24 keeps the leading zeros, and alpha is dropped: pure green gives #00ff00.
        return "#" + Integer.toHexString((color.getRGB() & 0xffffff) | 0x1000000).substring(1);
    }
}
