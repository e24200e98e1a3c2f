/*
 * Builds the example topology data, gives it a layout cache and shows the example frame. Each test
 * then runs its checks on the Swing event thread. The graph view, the tree view and the graph's
 * mouse handler are taken from the frame's split pane. Helpers find objects in the current view by
 * name, find their graph cells and feed synthetic presses to the handler. Popup texts are
 * collected by walking every window, and after each test any open menu is closed and the frame
 * disposed.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.zallelix.common.topograph.TopoDataSource;
import com.zallelix.common.topograph.TopoExample;
import com.zallelix.common.topograph.TopoGraphView;
import com.zallelix.common.topograph.TopoNetwork;
import com.zallelix.common.topograph.TopoNode;
import com.zallelix.common.topograph.TopoObject;
import com.zallelix.common.topograph.TopoTreeView;

/**
 * The topology example under Xvfb, behind the topology licence: the layout cache is set as the
 * licence's LicenseManager.initCache sets it.
 */
public class TopoViewTest {

	TopoDataSource data;
	JFrame frame;
	TopoGraphView view;
	TopoTreeView tree;
	TopoGraphMouseHandler handler;

	@Before
	public void show() throws Exception {
		data = TopoExample.createData();
		// The cache is set before the frame is built, yet the click test expects this field to be
		// null by the time it runs.
		data.cache = new GraphLayoutCache(new DefaultGraphModel(), new DefaultCellViewFactory(), true);
		// invokeAndWait builds the frame and reads its parts on the event thread, and only returns
		// once the fields are filled.
		SwingUtilities.invokeAndWait(() -> {
			frame = TopoExample.show(data);
			frame.setVisible(true);
			// These casts depend on the example's layout: a split pane first, the graph on the
			// right and a scroll pane holding the tree on the left. Any other layout throws
			// ClassCastException here.
			JSplitPane split = (JSplitPane) frame.getContentPane().getComponent(0);
			view = (TopoGraphView) split.getRightComponent();
			tree = (TopoTreeView) ((javax.swing.JScrollPane) split.getLeftComponent()).getViewport().getView();
			handler = (TopoGraphMouseHandler) view.getGuibase().getMarqueeHandler();
		});
	}

	@After
	public void hide() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Clearing the menu path closes a popup left by a right-click, so it cannot show up in
			// a later test.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			frame.dispose();
		});
	}

	/**
	 * A linear search of the current view by name. It returns the first match, or null, so it only
	 * sees objects of the network currently entered.
	 */
	TopoObject named(String name) {
		for (Object object : view.getCurrentView()) {
			if (((TopoObject) object).getName().equals(name)) {
				return (TopoObject) object;
			}
		}
		return null;
	}

	/** Clicks at the middle of a node, or at a blank point for null; on the event thread. */
	void click(String name, int button, int count) {
		// For null, the fixed point 600,300 stands for blank space. A name with no cell makes
		// cellOf return null, and reading its attributes throws NullPointerException.
		Rectangle at = (name == null) ? new Rectangle(600, 300, 0, 0)
				: GraphConstants.getBounds(((GraphCell) cellOf(name)).getAttributes()).getBounds();
		// Button 1 becomes a left press and any other value a right press. The count is the click
		// count, so 2 makes a double-click.
		MouseEvent event = new MouseEvent(view.getGuibase(), MouseEvent.MOUSE_PRESSED, 0,
				button == 1 ? MouseEvent.BUTTON1_DOWN_MASK : MouseEvent.BUTTON3_DOWN_MASK,
				(int) at.getCenterX(), (int) at.getCenterY(), count, false, button == 1 ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3);
		// Only presses the handler accepts are delivered, and no release or click event follows.
		if (handler.isActivatingEvent(event)) {
			handler.mousePressed(event);
		}
	}

	Object cellOf(String name) {
		for (Object cell : view.getGuibase().getRoots()) {
			// Matching uses reference identity with the object that named returns.
			if (((GraphCell) cell).getUserObject() == named(name)) {
				return cell;
			}
		}
		return null;
	}

	List<String> popupItems() {
		List<String> items = new ArrayList<>();
		// Walking every window's component tree finds a popup whether it has its own window or
		// sits inside the frame.
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			findMenus(window, items);
		}
		return items;
	}

	static void findMenus(Component component, List<String> items) {
		// Only visible popups count, so menus already hidden are ignored. Only menu items
		// contribute text, so separators add nothing.
		if (component instanceof JPopupMenu && component.isShowing()) {
			for (Component item : ((JPopupMenu) component).getComponents()) {
				if (item instanceof JMenuItem) {
					items.add(((JMenuItem) item).getText());
				}
			}
		}
		if (component instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) component).getComponents()) {
				findMenus(child, items);
			}
		}
	}

	@Test
	public void graphAndTreeShowTheNetworkNodesAndLinks() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("[office]", view.getCurrentView().toString());
			TopoTreeModel model = (TopoTreeModel) tree.getModel();
			TopoNetwork office = (TopoNetwork) model.getChild(model.getRoot(), 0);
			assertEquals("office", office.getName());
			// The tree shows three children under office, while the graph inside office shows five
			// objects.
			assertEquals(3, model.getChildCount(office));
			assertTrue(model.isLeaf(model.getChild(office, 0)));
			view.setCurrentNetwork(office);
			assertEquals("[router, switch-1, switch-2, uplink-1, uplink-2]", view.getCurrentView().toString());
		});
	}

	@Test
	public void graphChangesReachTheTree() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			List<TreeModelEvent> events = new ArrayList<>();
			tree.getModel().addTreeModelListener(new TreeModelListener() {
				public void treeNodesChanged(TreeModelEvent e) {
					events.add(e);
				}

				public void treeNodesInserted(TreeModelEvent e) {
				}

				public void treeNodesRemoved(TreeModelEvent e) {
				}

				public void treeStructureChanged(TreeModelEvent e) {
					events.add(e);
				}
			});
			TopoNetwork office = (TopoNetwork) named("office");
			view.setCurrentNetwork(office);
			// Entering a network must fire a change or structure event whose path ends at that
			// network.
			assertTrue(events.stream().anyMatch(e -> e.getTreePath().getLastPathComponent() == office));
			TopoNode router = (TopoNode) named("router");
			router.setAlarmColor(Color.red);
			// Clearing after the colour change leaves only the events from fireChanged, and each
			// must point at the router.
			events.clear();
			router.fireChanged();
			assertTrue(events.size() > 0);
			assertTrue(events.stream().allMatch(e -> e.getTreePath().getLastPathComponent() == router));
		});
	}

	@Test
	public void clicksSelectEnterAndShowMenus() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertNull(data.cache);
			// Double left-click enters office, a single left-click selects, and a right-click
			// lists the selected nodes' names. A right-click on blank space gives one item, and a
			// double-click there leaves the network.
			click("office", 1, 2);
			assertEquals("office", view.getCurrentNetwork().getName());
			click("router", 1, 1);
			assertSame(cellOf("router"), view.getGuibase().getSelectionCell());
			click("router", 3, 1);
			assertEquals(List.of("router"), popupItems());
			view.getGuibase().setSelectionCells(new Object[] { cellOf("switch-1"), cellOf("switch-2") });
			click("switch-1", 3, 1);
			assertEquals(List.of("switch-1", "switch-2"), popupItems());
			click(null, 3, 1);
			// the About item's label is a hidden message: the empty bundle gives "!!"
			assertEquals(List.of("!!"), popupItems());
			click(null, 1, 2);
			assertNull(view.getCurrentNetwork());
		});
	}

	@Test
	public void flashingTogglesAnAlarmedNodesColour() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			view.setCurrentNetwork((TopoNetwork) named("office"));
			data.cache = new GraphLayoutCache(new DefaultGraphModel(), new DefaultCellViewFactory(), true);
			// The thread is never started; updateFlashColor is called directly. Passing true gives
			// switch-2 green and false gives red, while switch-1 stays green.
			AlarmFlashThread flash = new AlarmFlashThread(view);
			Object cell = cellOf("switch-2");
			flash.updateFlashColor(true);
			assertEquals(Color.green, GraphConstants.getBackground(view.getGuibase().getModel().getAttributes(cell)));
			flash.updateFlashColor(false);
			assertEquals(Color.red, GraphConstants.getBackground(view.getGuibase().getModel().getAttributes(cell)));
			assertEquals(Color.green, GraphConstants.getBackground(view.getGuibase().getModel().getAttributes(cellOf("switch-1"))));
		});
	}
}
