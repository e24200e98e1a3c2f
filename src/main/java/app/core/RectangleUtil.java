/*
 * Computes the bounding rectangle of two rectangles, either of which may be null.
 */
package app.core;

import java.awt.geom.Rectangle2D;

public class RectangleUtil {

	
	/**
	 * Example: frames (x0,y0,w2,h2) and (x1,y1,w3,h3) give corners (0,0) and (4,4), so the result
	 * is a 4 by 4 frame at the origin. Both null gives null.
	 */
	public static Rectangle2D union(Rectangle2D r1, Rectangle2D r2)
	{
		Rectangle2D r=null;
		if (r1==null && r2==null)
			return null;
		
		if (r1!=null && r2!=null)
		{
			double minx=Math.min(r1.getMinX(), r2.getMinX());
			double miny=Math.min(r1.getMinY(), r2.getMinY());

			double maxx=Math.max(r1.getMaxX(), r2.getMaxX());
			double maxy=Math.max(r1.getMaxY(), r2.getMaxY());
			r=new Rectangle2D.Double();
			r.setFrameFromDiagonal(minx, miny, maxx, maxy);
			return r;
			
		}
		
		
		// With one input null, returns a new Rectangle2D.Double with the other's frame rather than
		// the input object itself.
		if (r1!=null)
		{
			double minx=r1.getMinX();
			double miny=r1.getMinY();

			double maxx=r1.getMaxX();
			double maxy=r1.getMaxY();
			r=new Rectangle2D.Double();
			r.setFrameFromDiagonal(minx, miny, maxx, maxy);
			return r;
			
		}else if (r2!=null)
		{
			double minx=r2.getMinX();
			double miny=r2.getMinY();

			double maxx=r2.getMaxX();
			double maxy=r2.getMaxY();
			r=new Rectangle2D.Double();
			r.setFrameFromDiagonal(minx, miny, maxx, maxy);

			return r;
		}

		return r;
	}
		
}
