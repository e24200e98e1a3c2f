package app.core;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

import com.zallelix.gui.Guibase;

/**
 * A label that paints a vertex: its text, border and, when the vertex is selected, a highlight.
 */
public class DefaultElementRenderer extends JLabel implements ElementRenderer {
	public int borderWidth = 1;
	public boolean highlighted;
	public boolean gradientDisabled;
	public Color gradientColor;
	public Color borderColor;
	public Color highlightColor;

	/** Sets the renderer up for the view: selection highlight, the graph's colours, the view's size. */
	public Component createComponent(Guibase graph, ElementDescriptor view, boolean selected, boolean focus,
			boolean preview) {
		// The highlight is reset from the selection on every call, so a reused renderer does not
		// keep the previous cell's highlight.
		highlighted = selected;
		if (graph != null) {
			highlightColor = graph.getHighlightColor();
			setFont(graph.getFont());
		}
		// A null view, or a view without bounds, leaves the label at whatever size it had before.
		Rectangle2D bounds = view == null ? null : view.getBounds();
		if (bounds != null) {
			setSize(new Dimension((int) bounds.getWidth(), (int) bounds.getHeight()));
		}
		return this;
	}

	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2d = (Graphics2D) g;
		if (borderColor != null) {
			g.setColor(borderColor);
			g2d.setStroke(new BasicStroke(borderWidth));
			// Width and height minus one keep the outline inside the last pixel row and column of
			// the label.
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
		if (highlighted && highlightColor != null) {
			// The highlight is drawn after the border, so it lies on top of it.
			g2d.setStroke(GraphAttributes.HIGHLIGHT_STROKE);
			g.setColor(highlightColor);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}
}
