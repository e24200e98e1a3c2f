package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The graph model: its vertices and edges (each edge with its two terminals) and the geometry
 * of each cell.
 */
public class BindingScope {
    private Map<Object, SceneNode> geometries = new HashMap<Object, SceneNode>();
    private Map<Object, Object[]> edges = new LinkedHashMap<Object, Object[]>();
    private Collection<Object> vertices = new ArrayList<Object>();

    public void addVertex(Object cell, SceneNode geometry) {
        vertices.add(cell);
        geometries.put(cell, geometry);
    }

    public void addEdge(Object edge, Object source, Object target, SceneNode geometry) {
        edges.put(edge, new Object[] { source, target });
        geometries.put(edge, geometry);
    }

    public boolean isVertex(Object cell) {
        return vertices.contains(cell);
    }

    /** The edge test. */
    public boolean isRegistered(Object cell) {
        return edges.containsKey(cell);
    }

    /** An edge's source (or target) terminal. */
    public Object findNode(Object edge, boolean source) {
        Object[] terminals = edges.get(edge);
        return (terminals == null) ? null : terminals[source ? 0 : 1];
    }

    public Collection<Object> getEdges() {
        return edges.keySet();
    }

    /** The cell's geometry. */
    public SceneNode getNode(Object cell) {
        return geometries.get(cell);
    }

    public void put(Object cell, SceneNode geometry) {
        geometries.put(cell, geometry);
    }
}
