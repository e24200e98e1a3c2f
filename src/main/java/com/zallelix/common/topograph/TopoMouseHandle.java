package com.zallelix.common.topograph;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * What the application does on the topology view's clicks and which menus it shows; the
 * application hands it to TopoGraphView.
 */
public interface TopoMouseHandle {
	/**
	 * Every method gets the view the event came from, so one handler can serve several views.
	 */
	void actionClick(TopoGraphView view, TopoObject object);

	void doubleClickAction(TopoGraphView view, TopoObject object);

	JPopupMenu createRightClickBlankMenu(TopoGraphView view);

	JPopupMenu createRightClickMenu(TopoGraphView view, TopoObject object);

	JPopupMenu createRightClickMultiObjectsMenu(TopoGraphView view, ArrayList<TopoObject> objects);
}
