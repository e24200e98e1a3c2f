package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The graph model: its vertices and edges (each edge with its two terminals), the parent and
 * the geometry of each cell. Changes made between beginUpdate and endUpdate are recorded in one
 * ActionGroup, which listeners get with the change event (EventType.CHANGE) at the end.
 */
public class BindingScope extends BaseNode {
    private Object root = new RootCell();
    private Map<Object, Object> parents = new HashMap<Object, Object>();
    private Map<Object, SceneNode> geometries = new HashMap<Object, SceneNode>();
    private int updateLevel = 0;
    private ActionGroup currentEdit = new ActionGroup(this);
    private Map<Object, Object[]> edges = new LinkedHashMap<Object, Object[]>();
    private Collection<Object> vertices = new ArrayList<Object>();

    public void addVertex(Object cell, SceneNode geometry) {
        vertices.add(cell);
        geometries.put(cell, geometry);
        // A vertex is put under the root directly, with no change record; an edge gets no parent
        // here.
        parents.put(cell, root);
    }

    public void addEdge(Object edge, Object source, Object target, SceneNode geometry) {
        // Terminals are kept source first, then target.
        edges.put(edge, new Object[] { source, target });
        geometries.put(edge, geometry);
    }

    public boolean isVertex(Object cell) {
        return vertices.contains(cell);
    }

    /** The edge test. */
    public boolean isEdge(Object cell) {
        return edges.containsKey(cell);
    }

    /** An edge's source (or target) terminal. */
    public Object getTerminal(Object edge, boolean source) {
        Object[] terminals = edges.get(edge);
        // Null for a cell that is not an edge.
        return (terminals == null) ? null : terminals[source ? 0 : 1];
    }

    public Collection<Object> getEdges() {
        // A live view of the edges, in the order they were added.
        return edges.keySet();
    }

    /** The cell's geometry. */
    public SceneNode getGeometry(Object cell) {
        return geometries.get(cell);
    }

    /** Sets a cell's geometry, as a change that can be undone. */
    public void put(Object cell, SceneNode geometry) {
        change(new GeometryChange(this, cell, geometry));
    }

    /**
     * The raw write, with no record and no event; put is the recorded form.
     */
    void setGeometry(Object cell, SceneNode geometry) {
        geometries.put(cell, geometry);
    }

    public Object getRoot() {
        return root;
    }

    public Object getParent(Object cell) {
        return parents.get(cell);
    }

    /** Moves a cell under another one, as a change that can be undone. */
    public void setParent(Object cell, Object parent) {
        change(new ParentChange(this, cell, parent));
    }

    /**
     * The raw write, with no record and no event; setParent is the recorded form.
     */
    void putParent(Object cell, Object parent) {
        parents.put(cell, parent);
    }

    /**
     * Applied first, then recorded. The call has its own begin and end, so a lone change fires at
     * once, while one made inside an outer update joins that update's group.
     */
    private void change(UndoableChange change) {
        beginUpdate();
        change.apply();
        currentEdit.addAction(change);
        endUpdate();
    }

    public void beginUpdate() {
        updateLevel++;
    }

    public void endUpdate() {
        // Only the outermost endUpdate fires, and only when the group holds a change.
        if (--updateLevel == 0 && !currentEdit.isEmpty()) {
            CallbackArgs args = new CallbackArgs(EventType.CHANGE, StringDecoder.decode(""), currentEdit);
            // A fresh group is in place before the listeners run, so changes they make go into a
            // new group, not the one being reported.
            currentEdit = new ActionGroup(this);
            fireEvent(args);
        }
    }
}
