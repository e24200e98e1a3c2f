package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;

/** The layouts on a tree of five 40x20 cells: r above a and b, a above c and d. */
public class LayoutTest {

	BindingScope scope;

	@Before
	public void graph() {
		scope = new BindingScope();
		for (String cell : new String[] { "r", "a", "b", "c", "d" }) {
			scope.addVertex(cell, new SceneNode(0, 0, 40, 20));
		}
		scope.addEdge("ra", "r", "a", new SceneNode());
		scope.addEdge("rb", "r", "b", new SceneNode());
		scope.addEdge("ac", "a", "c", new SceneNode());
		scope.addEdge("ad", "a", "d", new SceneNode());
	}

	void assertAt(String cell, double x, double y) {
		assertEquals(cell, x, scope.getGeometry(cell).getX(), 1e-9);
		assertEquals(cell, y, scope.getGeometry(cell).getY(), 1e-9);
	}

	@Test
	public void treeLayoutPlacesAnOrganisationChart() {
		new TreeLayout().handleEvent(new Event(new LayoutAdapter(scope), new Object[] { "r" }));
		// the root's children side by side, 15 apart and centred under it
		assertAt("r", 0, 0);
		// Two 40-wide cells 15 apart span 95, centred on r's middle 20: the left one starts at 20
		// - 47.5 = -27.5 and the right one at -27.5 + 55 = 27.5.
		assertAt("a", -27.5, 40);
		assertAt("b", 27.5, 40);
		// deeper levels (fixedLevel 1) stack in a column beside their parent, the link bent once
		assertAt("c", 2.5, 80);
		assertAt("d", 2.5, 120);
		CurvePoint bend = scope.getGeometry("ac").getChildren().get(0);
		assertEquals(-12.5, bend.getX(), 1e-9);
		assertEquals(80, bend.getY(), 1e-9);
	}

	@Test
	public void columnsOfFixedNodesKeepTheirWidestCellApart() {
		scope.put("c", new SceneNode(0, 0, 200, 20));
		scope.addVertex("e", new SceneNode(0, 0, 40, 20));
		scope.addEdge("be", "b", "e", new SceneNode());
		new TreeLayout().handleEvent(new Event(new LayoutAdapter(scope), new Object[] { "r" }));
		// a and b stack their children 15 + 15 in from their left side; a's column (c) reaches
		// 30 + 200 - 40 past a's right side, and b keeps 15 beyond it
		assertAt("a", -122.5, 40);
		assertAt("c", -92.5, 80);
		assertAt("b", 122.5, 40);
		assertAt("e", 152.5, 80);
	}

	@Test
	public void fullTreeKeepsSubtreesApartByTheirContours() {
		TreeLayout layout = new TreeLayout();
		// With fixedLevel 10, a's children lie side by side like r's.
		layout.fixedLevel = 10;
		new EventChain(new TopoVisitor[] { new TreeLayout(), layout })
				.visit(new Event(new LayoutAdapter(scope), new Object[] { "r" }));
		assertAt("a", -27.5, 40);
		assertAt("b", 27.5, 40);
		// c and d are 55 apart (40 + 15), centred on a's middle -7.5.
		assertAt("c", -55, 80);
		assertAt("d", 0, 80);
	}

	@Test
	public void temporaryViewStatesAreRestored() {
		GraphModel model = new GraphModel(scope);
		GraphView view = model.getView();
		scope.put("b", new SceneNode(100, 10, 40, 20));
		Hashtable<Object, NodeState> before = view.getSymbolTable();
		ElementBuilder states = new ElementBuilder(view, 2, new Object[] { "r", "b" });
		assertEquals(2, view.getScale(), 0);
		// Scale 2 doubles b's x from 100 to 200.
		assertEquals(200, view.findState("b").getX(), 0);
		// The size follows b's right and bottom edges: 280 = (100 + 40) * 2 and 60 = (10 + 20) *
		// 2.
		assertEquals("[0.0, 0.0, 280.0, 60.0]", view.getBounds().toString());
		// restore puts back scale 1 and the very same symbol table.
		states.restore();
		assertEquals(1, view.getScale(), 0);
		assertSame(before, view.getSymbolTable());
	}

	@Test
	public void nodeLayoutMovesCellsAndReadsTheirBounds() {
		GraphModel model = new GraphModel(scope);
		AbstractNodeLayout layout = new AbstractNodeLayout(model) {
			public void place(Object node) {
			}
		};
		// moveTo returns the new bounds, with the size unchanged.
		assertEquals("[10.0, 20.0, 40.0, 20.0]", layout.moveTo("a", 10, 20).toString());
		assertAt("a", 10, 20);
		assertEquals("[10.0, 20.0, 40.0, 20.0]", layout.getBounds("a").toString());
		assertNull(layout.getBounds("nobody"));
		scope.getGeometry("b").setLocked(true);
		// A locked geometry counts as fixed, and an edge is not selectable.
		assertEquals(true, layout.isFixed("b"));
		assertEquals(false, layout.isFixed("a"));
		assertEquals(false, layout.isSelectable("ra"));
	}
}
