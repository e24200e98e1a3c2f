package app.core;

import java.awt.Font;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the SVG elements of a cell: its shape, its label lines.
 */
public class SvgRenderer {

    /**
     * The shape (ShapeStyle.RECTANGLE or ELLIPSE) over the bounds, moved by -dx, -dy: filled
     * with the fill colour (none when null), outlined with the stroke colour (none when null),
     * with the colour as the current colour of its content, and the opacity times the scale.
     */
    public Node createShape(Document document, int shape, Rectangle2D bounds, double dx, double dy, String fill,
            String stroke, String color, float opacity, double opacityScale, boolean dashed) {
        // Only the position is shifted by dx, dy; width and height come from bounds as they are.
        double x = bounds.getX() - dx;
        double y = bounds.getY() - dy;
        Element element;
        // Any shape value other than ELLIPSE is drawn as a rectangle.
        if (shape == ShapeStyle.ELLIPSE) {
            element = document.createElement("ellipse");
            // An ellipse takes centre and radii. Bounds at 10,20 sized 40x30 with no shift give cx
            // 30, cy 35, rx 20, ry 15.
            element.setAttribute("cx", String.valueOf(x + bounds.getWidth() / 2));
            element.setAttribute("cy", String.valueOf(y + bounds.getHeight() / 2));
            element.setAttribute("rx", String.valueOf(bounds.getWidth() / 2));
            element.setAttribute("ry", String.valueOf(bounds.getHeight() / 2));
        } else {
            element = document.createElement("rect");
            element.setAttribute("x", String.valueOf(x));
            element.setAttribute("y", String.valueOf(y));
            element.setAttribute("width", String.valueOf(bounds.getWidth()));
            element.setAttribute("height", String.valueOf(bounds.getHeight()));
        }
        element.setAttribute("fill", (fill == null) ? "none" : fill);
        element.setAttribute("stroke", (stroke == null) ? "none" : stroke);
        if (color != null) {
            element.setAttribute("color", color);
        }
        // The written opacity is the product: 0.5 with a scale of 0.4 gives 0.2.
        element.setAttribute("opacity", String.valueOf(opacity * opacityScale));
        if (dashed) {
            // Dashes and gaps of 4 units each.
            element.setAttribute("stroke-dasharray", "4,4");
        }
        return element;
    }

    /** A text element at x, y with the anchor (start, middle or end), the font and the colour when given. */
    public Node createText(Document document, String text, String anchor, Font font, String color, int x, int y) {
        Element element = document.createElement("text");
        element.setAttribute("x", String.valueOf(x));
        element.setAttribute("y", String.valueOf(y));
        element.setAttribute("text-anchor", anchor);
        if (font != null) {
            element.setAttribute("font-family", font.getFamily());
            element.setAttribute("font-size", String.valueOf(font.getSize()));
            if (font.isBold()) {
                element.setAttribute("font-weight", "bold");
            }
            if (font.isItalic()) {
                element.setAttribute("font-style", "italic");
            }
        }
        if (color != null) {
            element.setAttribute("fill", color);
        }
        // A null or empty text leaves the element without a text node.
        if (text != null && text.length() > 0) {
            element.appendChild(document.createTextNode(text));
        }
        return element;
    }

    /** The label of the cell: a DOM node as it is, else the lines of its value's text; none for no value. */
    public Object[] getLabels(RenderedCell cell) {
        Object value = cell.getValue();
        if (value == null) {
            return new Object[0];
        }
        if (value instanceof Node) {
            return new Object[] { value };
        }
        // The length check comes first because split on an empty text would give one empty line.
        // Otherwise each newline starts a line, so "a\nb" gives two. split drops trailing empty
        // parts, so "a\n" gives one.
        String text = String.valueOf(value);
        return (text.length() == 0) ? new Object[0] : text.split("\n");
    }
}
