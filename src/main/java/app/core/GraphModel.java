package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph: its model (BindingScope), its view, and each cell's attributes; an event source for
 * what is done to its cells (resizeCells, foldCells).
 */
public class GraphModel extends BaseNode {
    private BindingScope scope;
    private GraphView view;
    /**
     * A cell's map is made by its first setProperty; until then getNodeAttributes returns null for
     * it.
     */
    private Map<Object, Map<String, Object>> attributes = new HashMap<Object, Map<String, Object>>();

    public GraphModel(BindingScope scope) {
        this.scope = scope;
        this.view = new GraphView(this);
    }

    public BindingScope getScope() {
        return scope;
    }

    public GraphView getView() {
        return view;
    }

    public Map getNodeAttributes(Object cell) {
        return attributes.get(cell);
    }

    /** A cell is visible once it is in the model. */
    public boolean isNodeVisible(Object cell) {
        return scope.getGeometry(cell) != null;
    }

    /** A cell can be moved unless its geometry is locked. */
    public boolean isCellMovable(Object cell) {
        SceneNode geometry = scope.getGeometry(cell);
        return geometry != null && !geometry.isLocked();
    }

    /** Whether the cell's parent is a vertex that can grow to hold it. */
    public boolean canExtendParent(Object cell) {
        return scope.isVertex(scope.getParent(cell));
    }

    /** Grows the cell's parent to hold the cell. */
    public void extendParent(Object cell) {
        Object parent = scope.getParent(cell);
        SceneNode geometry = scope.getGeometry(cell);
        SceneNode parentGeometry = scope.getGeometry(parent);
        // Nothing happens when either geometry is missing or the parent is not a vertex.
        if (geometry != null && parentGeometry != null && canExtendParent(cell)) {
            // A clone is changed and put back, so the old geometry object is left as it was.
            SceneNode grown = (SceneNode) parentGeometry.clone();
            // The parent only grows, to the child's right edge. Example: parent 100 wide, child at
            // x 80 and 40 wide gives 120; a child inside leaves 100.
            grown.setWidth(Math.max(grown.getWidth(), geometry.getX() + geometry.getWidth()));
            grown.setHeight(Math.max(grown.getHeight(), geometry.getY() + geometry.getHeight()));
            scope.put(parent, grown);
        }
    }

    /** The shown children of the parent that lie right of x0 (rightward) or below y0 (downward). */
    public Object[] getCellsBeyond(double x0, double y0, Object parent, boolean rightward, boolean downward) {
        java.util.List<Object> cells = new java.util.ArrayList<Object>();
        // Only cells that have a state in the view are considered.
        for (Object cell : view.getSymbolTable().keySet()) {
            NodeState state = view.findState(cell);
            // x0 and y0 are inclusive; with both flags set, a cell qualifies by either test.
            if (scope.getParent(cell) == parent && ((rightward && state.getX() >= x0) || (downward && state.getY() >= y0))) {
                cells.add(cell);
            }
        }
        return cells.toArray();
    }

    public void setProperty(String key, String value, Object[] cells) {
        for (int i = 0; i < cells.length; i++) {
            Map<String, Object> map = attributes.get(cells[i]);
            if (map == null) {
                map = new HashMap<String, Object>();
                attributes.put(cells[i], map);
            }
            // The value overwrites any earlier one under the key; a cell listed twice is simply
            // set twice.
            map.put(key, value);
        }
    }
}
