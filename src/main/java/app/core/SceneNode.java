/*
 * A rectangle that also carries optional start and end curve points, a list of child curve points,
 * a pivot point and a parent bounds. translate moves the rectangle, unless locked, together with
 * its endpoints and, when the shared flag allows, its children. refreshBounds swaps the node's own
 * bounds with its parent's. clone copies the rectangle and gives the copy its own clones of each
 * non-null point, list and parent.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class SceneNode extends Bounds{

	private static final long serialVersionUID = 2649828026610336589L;
	
	/**
	 * Shared by every node; when false, translate leaves child points where they are.
	 */
	public transient static boolean translateChildren = true;
	public Bounds parent;
	public CurvePoint start;
	public CurvePoint end;
	public List<CurvePoint> children;
	public CurvePoint pivot; 
	public boolean locked = false;

	public SceneNode()
	{
		this(0,0,0,0);
	}
	
	public SceneNode(double x, double y, double w, double h)
	{
		super(x, y, w, h);
	}
	
	public Bounds getParent() {
		return parent;
	}

	public void setParent(Bounds parent) {
		this.parent = parent;
	}
	
	public CurvePoint getStart() {
		return start;
	}

	public void setStart(CurvePoint start) {
		this.start = start;
	}

	public CurvePoint getEnd() {
		return end;
	}

	public void setEnd(CurvePoint end) {
		this.end = end;
	}

	public List<CurvePoint> getChildren() {
		return children;
	}

	public void setChildren(List<CurvePoint> children) {
		this.children = children;
	}

	public CurvePoint getPivot() {
		return pivot;
	}

	public void setPivot(CurvePoint pivot) {
		this.pivot = pivot;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	// Takes over the parent's bounds and keeps the previous bounds as the new parent.
	public void refreshBounds() {
		if (parent != null)
		{
			// The old bounds are captured before they are overwritten. Calling again swaps back:
			// bounds (0,0,10,10) with parent (5,5,2,2) become (5,5,2,2) with parent (0,0,10,10).
			Bounds safe = new Bounds(getX(), getY(), getWidth(), getHeight());
			x = parent.getX();
			y = parent.getY();
			width = parent.getWidth();
			height = parent.getHeight();
			parent = safe;
		}
	}

	public CurvePoint selectEndpoint(boolean startEndpoint)
	{
		if (startEndpoint)
		{
			return start;
		}
		return end;
	}

	/**
	 * Returns the point it stored; passing null clears that endpoint.
	 */
	public CurvePoint setEndpoint(CurvePoint point, boolean startEndpoint)
	{
		if (startEndpoint)
		{
			start = point;
			return point;
		}
		end = point;
		return point;
	}

	public void translate(double x, double y) {
		// Locking only holds the rectangle's own position. Endpoints and children still move:
		// translate(3,-2) on a locked node at (1,1) with start (4,4) leaves the node at (1,1) and
		// moves start to (7,2).
		if (!isLocked())
		{
			this.x  += x;
			this.y  += y;
		}
		if (start != null)
		{
			start.setX(start.getX() + x);
			start.setY(start.getY() + y);
		}
		if (end != null)
		{
			end.setX(end.getX() + x);
			end.setY(end.getY() + y);
		}
		if (translateChildren && children != null)
		{
			// The pivot is never shifted here, only start, end and children.
			for (int i = 0, sz = children.size(); i < sz; i++)
			{
				CurvePoint cp = children.get(i);
				cp.setX(cp.getX() + x);
				cp.setY(cp.getY() + y);
			}
		}
	}	
	
	@Override
	public Object clone()
	{
		// Each non-null point, the child list and the parent are replaced with clones, so moving
		// the copy's points does not touch this node's.
		SceneNode that = (SceneNode) super.clone();
		that.setX(getX());
		that.setY(getY());
		that.setWidth(getWidth());
		that.setHeight(getHeight());
		that.setLocked(isLocked());
		List<CurvePoint> cpc = this.getChildren();
		if (cpc != null)
		{
			that.children = new ArrayList<CurvePoint>(cpc.size());
			for (int i = 0; i < cpc.size(); i++)
			{
				that.children.add((CurvePoint)cpc.get(i).clone());			
			}
		}
		CurvePoint cp = this.getEnd();
		if (cp != null)
		{
			that.setEnd((CurvePoint)cp.clone());
		}
		cp = this.getStart();
		if (cp != null)
		{
			that.setStart((CurvePoint)cp.clone());
		}
		cp = this.getPivot();
		if (cp != null)
		{
			that.setPivot((CurvePoint)cp.clone());
		}
		Bounds bd = this.getParent();
		if (bd != null)
		{
			that.setParent((Bounds)bd.clone());
		}
		return that;
	}	

}
