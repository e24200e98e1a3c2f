package com.zallelix.common.topograph;

import app.core.AlarmFlashThread;
import app.core.LicenseGate;
import app.core.TopoGraphMouseHandler;
import app.core.TopoTreeModel;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * An example of the topology view: a network of three nodes and two links, shown as a graph
 * with TopoGraphMouseHandler and as a tree, with alarm flashing. The topology licence
 * (LicenseGate) comes first and refuses on this copy.
 */
public class TopoExample implements TopoMouseHandle {

	/**
	 * Builds a network at the top level holding a router and two switches, with a link from the
	 * router to each. switch-2 starts with a red alarm.
	 */
	public static TopoDataSource createData() {
		TopoDataSource data = new TopoDataSource();
		TopoNetwork network = new TopoNetwork("office", Color.lightGray, new Rectangle(40, 40, 100, 40));
		// The network is added at the top level, so it is what the view shows first.
		data.addNode(network, null);
		TopoNode router = new TopoNode("router", Color.cyan, new Rectangle(180, 20, 100, 40));
		TopoNode left = new TopoNode("switch-1", Color.green, new Rectangle(40, 160, 100, 40));
		TopoNode right = new TopoNode("switch-2", Color.green, new Rectangle(320, 160, 100, 40));
		data.addNode(router, network);
		data.addNode(left, network);
		data.addNode(right, network);
		data.addLink(new TopoLink("uplink-1", Color.blue, router, left), network);
		data.addLink(new TopoLink("uplink-2", Color.blue, router, right), network);
		right.setAlarmColor(Color.red);
		return data;
	}

	/** The graph and the tree of a data source whose layout cache is set, and the flashing thread. */
	public static JFrame show(TopoDataSource data) {
		TopoGraphView view = new TopoGraphView(data);
		view.setMouseHandle(new TopoExample());
		// The marquee handler works on the same Guibase the view shows.
		view.getGuibase().setMarqueeHandler(new TopoGraphMouseHandler(view, view.getGuibase()));
		TopoTreeView tree = new TopoTreeView(data);
		// The tree model hears each graph change as a ModelEvent.
		view.addGraphChangeListener((TopoTreeModel) tree.getModel());
		JFrame frame = new JFrame();
		frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), view));
		frame.setSize(700, 400);
		new AlarmFlashThread(view).start();
		return frame;
	}

	public static void main(String[] args) {
		TopoDataSource data = createData();
		// The check must come before show, which needs the layout cache set.
		LicenseGate.checkLicense(data);
		JFrame frame = show(data);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	public void actionClick(TopoGraphView view, TopoObject object) {
		view.setSelection(object);
	}

	/** A double click on a network enters it; one on blank space goes up a level. */
	public void doubleClickAction(TopoGraphView view, TopoObject object) {
		// Blank space at the top level does nothing. Otherwise the view moves to the enclosing
		// network, or to the top level when that is null.
		if (object == null && view.getCurrentNetwork() != null) {
			view.setCurrentNetwork(view.getCurrentNetwork().getNetwork());
		}
	}

	public JPopupMenu createRightClickBlankMenu(TopoGraphView view) {
		return new JPopupMenu();
	}

	public JPopupMenu createRightClickMenu(TopoGraphView view, TopoObject object) {
		JPopupMenu menu = new JPopupMenu();
		// The object's name is the only item.
		menu.add(new JMenuItem(object.getName()));
		return menu;
	}

	public JPopupMenu createRightClickMultiObjectsMenu(TopoGraphView view, ArrayList<TopoObject> objects) {
		JPopupMenu menu = new JPopupMenu();
		for (TopoObject object : objects) {
			menu.add(new JMenuItem(object.getName()));
		}
		return menu;
	}
}
