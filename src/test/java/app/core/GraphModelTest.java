/*
 * Exercises the graph model on a scope that is rebuilt before each test with a 100x50 vertex a at
 * (0,0) and b at (0,100). The tests check that the changes of one update undo as a single edit,
 * that a layout manager places the parent of a changed cell, that a cell adjuster shifts cells
 * after a resize, and how the style config merges sections.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** The graph model's changes, undo, layout manager, cell adjuster and style sheet. */
public class GraphModelTest {

	BindingScope scope;
	GraphModel model;

	@Before
	public void graph() {
		scope = new BindingScope();
		scope.addVertex("a", new SceneNode(0, 0, 100, 50));
		scope.addVertex("b", new SceneNode(0, 100, 100, 50));
		model = new GraphModel(scope);
	}

	void assertAt(String cell, double x, double y) {
		assertEquals(cell, x, scope.getGeometry(cell).getX(), 1e-9);
		assertEquals(cell, y, scope.getGeometry(cell).getY(), 1e-9);
	}

	@Test
	public void changesOfOneUpdateAreUndoneAndRedoneTogether() {
		List<ActionGroup> edits = new ArrayList<>();
		// The listener takes the edit group from the event args under the empty key. One group is
		// expected for the whole begin/end block.
		scope.addListener(EventType.CHANGE, (sender, args) -> edits.add((ActionGroup) args.get("")));
		scope.beginUpdate();
		scope.put("a", new SceneNode(5, 5, 100, 50));
		scope.put("b", new SceneNode(7, 7, 100, 50));
		scope.endUpdate();
		assertEquals(1, edits.size());
		// Undo restores both geometries, so the two puts were recorded in the same group.
		edits.get(0).undo();
		assertAt("a", 0, 0);
		assertAt("b", 0, 100);
		edits.get(0).redo();
		assertAt("a", 5, 5);
		assertAt("b", 7, 7);
	}

	@Test
	public void layoutManagerPlacesTheChangedCellsParent() {
		List<Object> placed = new ArrayList<>();
		AbstractNodeLayout layout = new AbstractNodeLayout(model) {
			public void place(Object node) {
				placed.add(node);
			}
		};
		// b becomes a child of a, so a change to b should run the layout that is looked up for a.
		scope.setParent("b", "a");
		// The manager is never stored; the test relies on the manager alone reacting to the put
		// that follows.
		new LayoutManager(model) {
			public Positioner lookupTarget(Object cell) {
				return "a".equals(cell) ? layout : null;
			}
		};
		scope.put("b", new SceneNode(10, 10, 20, 20));
		assertEquals(List.of("a"), placed);
	}

	@Test
	public void adjusterShiftsCellsBelowAResizedCell() {
		GraphView view = model.getView();
		// The root, a and b each get a view state before the adjuster reacts.
		view.addValue(null, scope.getRoot());
		view.addValue(null, "a");
		view.addValue(null, "b");
		CellAdjuster adjuster = new CellAdjuster(model);
		adjuster.setEnabled(true);
		adjuster.setShiftDownwards(true);
		adjuster.setShiftRightwards(true);
		// a grows in height from 50 to 80, so b, which lies below it at y 100, is expected to move
		// down 30 to 130 while a stays put.
		scope.put("a", new SceneNode(0, 0, 100, 80));
		model.fireEvent(new CallbackArgs("resizeCells", "", new Object[] { "a" }));
		assertAt("b", 0, 130);
		assertAt("a", 0, 0);
		// shifting sideways only: a widened by 50 moves the cell on its right by 50
		scope.addVertex("c", new SceneNode(150, 0, 40, 40));
		view.addValue(null, "c");
		adjuster.setShiftDownwards(false);
		scope.put("a", new SceneNode(0, 0, 150, 80));
		model.fireEvent(new CallbackArgs("resizeCells", "", new Object[] { "a" }));
		// c moves from x 150 to 200, matching a's gain of 50 in width. b stays at 130 because
		// downward shifting is now off.
		assertAt("c", 200, 0);
		assertAt("b", 0, 130);
	}

	@Test
	public void styleSheetMergeCutsTheSpecWithItsHiddenSeparator() {
		StyleConfig styles = new StyleConfig();
		// both sections are kept under one hidden (blank) name: the connector defaults won
		assertSame(styles.getDefaultSection(), styles.getConnectorSection());
		Map<String, Object> base = new Hashtable<>();
		base.put("fill", "red");
		Map<String, Object> merged = styles.mergeSection("fill=blue", base);
		// the spec is split into single characters and every spec drops the base style
		assertTrue(merged.isEmpty());
		// An empty spec returns the base map itself, not a copy.
		assertSame(base, styles.mergeSection("", base));
	}
}
