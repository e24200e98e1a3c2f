/*
 * Listens on a graph model for resize and fold notifications and, when enabled, moves sibling
 * cells so the layout follows the changed cell. The handler takes a cell array from the event
 * arguments and hands it to processCells, which picks one vertex and calls adjustChildren.
 * adjustChildren derives offsets and ratios from that cell's view state and geometry, asks
 * getCellsToShift for the cells beyond it in the same parent, and calls shiftCell for each movable
 * one. Every geometry change sits inside nested begin/end updates on the scope, and the listener
 * stays attached until setGraph(null) or destroy.
 */
package app.core;


public class CellAdjuster extends BaseNode
{

	public CellAdjuster(GraphModel graphmodel)
	{
		// The handler does nothing while disabled; the enabled field starts false, so
		// setEnabled(true) must be called before any shifting happens.
		cellListener = new Handler() {

			@Override
			public void handle(Object obj, CallbackArgs callbackargs)
			{
				if(isEnabled())
				{
					// The argument is cast straight to Object[], so a value of another type throws
					// ClassCastException; a null array is ignored by processCells.
					processCells((Object[])callbackargs.get(StringDecoder.decode("")));
				}
			}
		};
		setGraph(graphmodel);
	}

	public boolean isCellIgnored(Object obj)
	{
		boolean flag;
		// Any object the scope does not report as a vertex is ignored.
		if(getGraph().getScope().isVertex(obj))
			flag = false;
		else
			flag = true;
		return flag;
	}

	public boolean isCellShiftable(Object obj)
	{
		boolean flag;
		// Both checks must pass: the cell must be a vertex and the graph must allow moving it.
		if(!getGraph().getScope().isVertex(obj) || !getGraph().isCellMovable(obj))
			flag = false;
		else
			flag = true;
		return flag;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean flag)
	{
		enabled = flag;
	}

	public boolean isShiftRightwards()
	{
		return shiftRightwards;
	}

	public void setShiftRightwards(boolean flag)
	{
		shiftRightwards = flag;
	}

	public boolean isShiftDownwards()
	{
		return shiftDownwards;
	}

	public void setShiftDownwards(boolean flag)
	{
		shiftDownwards = flag;
	}

	public boolean isExtendParents()
	{
		return extendParents;
	}

	public void setExtendParents(boolean flag)
	{
		extendParents = flag;
	}

	public GraphModel getGraph()
	{
		return graph;
	}

	public void setGraph(GraphModel graphmodel)
	{
		// Detaching from the old graph first keeps it from calling this handler after the switch;
		// passing null only detaches.
		if(graph != null)
		{
			graph.removeListener(cellListener);
		}
		graph = graphmodel;
		if(graph != null)
		{
			// One handler is registered under both event names, so resizes and folds are handled
			// the same way.
			graph.addListener("resizeCells", cellListener);
			graph.addListener("foldCells", cellListener);
		}
	}

	public void processCells(Object aobj[])
	{
		if(aobj != null)
		{
			BindingScope cellview;
			(cellview = getGraph().getScope()).beginUpdate();
			try
			{
				int i = 0;
				while(i < aobj.length) 
				{
					// only the first cell that is not allowed is adjusted
					if(!isCellIgnored(aobj[i]))
					{
						adjustChildren(aobj[i]);
						break;
					}
					i++;
				}
			}
			finally
			{
				cellview.endUpdate();
			}
		}
	}

	public void adjustChildren(Object obj)
	{
		GraphModel graphmodel = getGraph();
		GraphView graphview = graphmodel.getView();
		BindingScope cellview1 = graphmodel.getScope();
		NodeState cellbounds1 = graphview.findState(obj);
		NodeState parentbounds = graphview.findState(cellview1.getParent(obj));
		// Without view states for both the cell and its parent there is no origin to measure from,
		// so nothing moves.
		if(cellbounds1 == null || parentbounds == null)
			return;
		Object aobj[] = getCellsToShift(cellbounds1);
		SceneNode sceneshape1 = cellview1.getGeometry(obj);
		if(aobj == null || sceneshape1 == null) return;
		
		CurvePoint point1 = graphview.getTranslate();
		double d = graphview.getScale();
		// d12 and d1 subtract the parent's getLeftChild() position and the scaled view translation
		// from the cell's view position.
		double d12 = cellbounds1.getX() - parentbounds.getLeftChild().getX() - point1.getX() * d;
		double d1 = cellbounds1.getY() - parentbounds.getLeftChild().getY() - point1.getY() * d;
		// d8 and d4 are the right and bottom edges of the cell's view bounds; cells at or past
		// them move by the full delta.
		double d8 = cellbounds1.getX() + cellbounds1.getWidth();
		double d4 = cellbounds1.getY() + cellbounds1.getHeight();
		// Example at scale 1: view width 150, geometry width 100, d12 40 and geometry x 30 give d5
		// = 150 - 100 + 40 - 30 = 60.
		double d5 = cellbounds1.getWidth() - sceneshape1.getWidth() * d + d12 - sceneshape1.getX() * d;
		double d6 = cellbounds1.getHeight() - sceneshape1.getHeight() * d + d1 - sceneshape1.getY() * d;
		// d2 and d3 are the share of the view size not covered by the scaled geometry; a zero view
		// width gives infinity or NaN, not an exception.
		double d2 = 1.0D - sceneshape1.getWidth() * d / cellbounds1.getWidth();
		double d3 = 1.0D - sceneshape1.getHeight() * d / cellbounds1.getHeight();
		cellview1.beginUpdate();
		try
		{
			int j = 0;
			while(j < aobj.length) 
			{
				// The changed cell itself is skipped, and parent extension is asked for only when
				// the flag is set and the graph allows it for that cell.
				if(aobj[j] != obj && isCellShiftable(aobj[j]))
					shiftCell(aobj[j], d5, d6, d12, d1, d8, d4, d2, d3, isExtendParents() && graphmodel.canExtendParent(aobj[j]));
				j++;
			}
		}
		finally
		{
			cellview1.endUpdate();
		}
		
	}

	/**
	 * Cells starting at or past the edge d4 or d5 move back by the full delta d or d1; others move
	 * by the ratio d6 or d7 times their distance past d2 or d3, clamped at zero. Example: ratio
	 * 0.4, x 90, d2 40 gives a move of -0.4 * 50 = -20.
	 */
	public void shiftCell(Object obj, double d, double d1, double d2, double d3, 
			double d4, double d5, double d6, double d7, boolean flag)
	{
		GraphModel graphmodel;
		NodeState cellbounds1;
		SceneNode sceneshape1;
		BindingScope cellview1;
		if((cellbounds1 = (graphmodel = getGraph()).getView().findState(obj)) == null || 
				(sceneshape1 = (cellview1 = graphmodel.getScope()).getGeometry(obj)) == null)
		{
			return;
		} else
		{
			cellview1.beginUpdate();
			try
			{
				if(isShiftRightwards())
				{
					if(cellbounds1.getX() >= d4)
					{
						// The translation is applied to a clone, and the result is only stored
						// through put further down.
						sceneshape1 = (SceneNode)sceneshape1.clone();
						sceneshape1.translate(-d, 0.0D);
					} else
					{
						double d8 = Math.max(0.0D, cellbounds1.getX() - d2);
						(sceneshape1 = (SceneNode)sceneshape1.clone()).translate(-d6 * d8, 0.0D);
					}
				}
				SceneNode sceneshape = sceneshape1;
				if(isShiftDownwards())
				{
					if(cellbounds1.getY() >= d5)
					{
						sceneshape = (SceneNode)sceneshape1.clone();
						sceneshape.translate(0.0D, -d1);
					} else
					{
						double d9 = Math.max(0.0D, cellbounds1.getY() - d3);
						sceneshape = (SceneNode)sceneshape1.clone();
						sceneshape.translate(0.0D, -d7 * d9);
					}
				}
					// This is a reference check: a new geometry exists only if at least one
					// direction is enabled, so with both off nothing is written or extended.
					if(sceneshape != cellview1.getGeometry(obj))
					{
						cellview1.put(obj, sceneshape);
						if(flag)
							graphmodel.extendParent(obj);
					}
			}
			finally
			{
				cellview1.endUpdate();
			}
			return;
		}
	}
	
	public Object[] getCellsToShift(NodeState cellbounds)
	{
		GraphModel graphmodel;
		Object obj = (graphmodel = getGraph()).getScope().getParent(cellbounds.getPayload());
		// With downward shifting the search x starts at the cell's left edge, otherwise at its
		// right edge; y starts at the top only when both directions are on.
		boolean flag = isShiftDownwards();
		boolean flag1 = isShiftRightwards();
		return graphmodel.getCellsBeyond(cellbounds.getX() + (flag ? 0.0D : cellbounds.getWidth()), cellbounds.getY() + (flag && flag1 ? 0.0D : cellbounds.getHeight()), obj, flag1, flag);
	}

	public void destroy()
	{
		setGraph(null);
	}

	public GraphModel graph;
	public boolean extendParents;
	public boolean enabled;
	public boolean shiftRightwards;
	public boolean shiftDownwards;
	public Handler cellListener;
}
