/*
 * Draws a graph node as an oval and clips edges to that oval. The single static renderer enlarges
 * the preferred size and fills the oval, with a gradient when one is set. It then lets the base
 * renderer draw the content with border, opacity and highlight turned off. Last it strokes the
 * outline and, if the node is highlighted, a highlight ring. clipToCircle finds where the line
 * from the node centre toward an edge point crosses the ellipse that fits the node bounds.
 */
package app.core;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class RoundNode extends BaseNode {

	/**
	 * Static, so every RoundNode returns this same instance from getRenderer.
	 */
	public static transient DefaultElementRenderer renderer = new DefaultElementRenderer() {

		public Dimension getPreferredSize() {
			Dimension size=super.getPreferredSize();
			// Adds an eighth to the width and half to the height, so 80x20 becomes 90x30.
			size.width+=size.width/8;
			size.height+=size.height/2;
			return size;
		}
			
		public void paint(Graphics g) {
			int lineWidth=borderWidth;
			Graphics2D g2d=(Graphics2D) g;
			Dimension size=getSize();
			boolean bkHighlight=highlighted;
			
			if (super.isOpaque()) {
				g.setColor(super.getBackground());
				if (gradientColor!=null && !gradientDisabled) {
					setOpaque(false);
					g2d.setPaint(new GradientPaint(0,0,getBackground(),getWidth(),getHeight(),gradientColor,true));
				}
				// The fill is inset by lineWidth-1 and shrunk by lineWidth. With border 2 on a
				// 40x30 component, it fills from (1,1) at size 38x28.
				g.fillOval(lineWidth-1,lineWidth-1,size.width-lineWidth,size.height-lineWidth);
			}
			
			// The base paint runs with the border, opacity and highlight turned off, so it adds
			// only the content over the oval. The finally block restores the highlight flag even
			// if painting throws.
			try {
				setBorder(null);
				setOpaque(false);
				highlighted=false;
				super.paint(g);
			} finally {
				highlighted=bkHighlight;
			}
			
			if (borderColor!=null) {
				g.setColor(borderColor);
				g2d.setStroke(new BasicStroke(lineWidth));
				g.drawOval(lineWidth-1,lineWidth-1,size.width-lineWidth,size.height-lineWidth);
			}
			if (highlighted) {
				g2d.setStroke(GraphAttributes.HIGHLIGHT_STROKE);
				g.setColor(highlightColor);
				g.drawOval(lineWidth-1,lineWidth-1,size.width-lineWidth,size.height-lineWidth);
			}
		}
	};
	
	public RoundNode() {
		super();
	}
	
	public RoundNode(Object userObject) {
		super(userObject);
	}

	// Point where the line from the node's centre toward stop meets its oval outline
	public Point2D clipToCircle(EdgeView edge, Point2D start, Point2D stop) {
		Rectangle2D bounds=getNodeBounds();
		double bgx=bounds.getX();
		double bgy=bounds.getY();
		// These are the half-axes. For bounds at (0,0) sized 99x49 they are 50 and 25, which puts
		// the centre at (50,25).
		double width=(bounds.getWidth()+1)/2;
		double height=(bounds.getHeight()+1)/2;
		double xc=bgx+width;
		double yc=bgy+height;
		double x1=stop.getX();
		double y1=stop.getY();
		double x2=0;
		double y2=0;
		// A vertical line has no slope, so the top or bottom point is returned directly. It is an
		// integer Point truncated toward zero, not one made by the container.
		if ((x1-xc)==0) {
			x2=xc;
			y2=yc+height*(y1-yc)/Math.abs(y1-yc);
			return new Point((int) x2,(int) y2);
		}
		// Putting y = a*x + b into the ellipse equation gives alfa*x^2 + beta*x + gamma1 = 0. Its
		// roots are xc plus or minus width*height/sqrt(alfa).
		double a=(y1-yc)/(x1-xc);
		double b=yc-(a*xc);
		double alfa=width*width*a*a+height*height;
		double beta=-2*xc*(alfa);
		double gamma1=width*width*a*a*xc*xc+height*height*xc*xc-width*width*height*height;
		double gamma2=beta*beta-4*alfa*gamma1;
		double delta=Math.sqrt(gamma2);
		double xa=(-beta+delta)/(2*alfa);
		double xb=(-beta-delta)/(2*alfa);
		double ya=a*xa+b;
		double yb=a*xb+b;
		double xn,yn=0;
		// Of the two crossings, the code keeps the one nearer to stop, which is the side facing
		// the far end of the edge.
		if (Math.pow((xa-x1),2)+Math.pow((ya-y1),2)<Math.pow((xb-x1),2)+Math.pow((yb-y1),2)) {
			xn=xa;
			yn=ya;
		} else {
			xn=xb;
			yn=yb;
		}
		return getContainer().createPoint(xn,yn);
	}
	
	/**
	 * The renderer to use when displaying the node.
	 */
	public ElementRenderer getRenderer() {
		return renderer;
	}
}
