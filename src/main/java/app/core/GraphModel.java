package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph: its model (BindingScope), its view, and each cell's attributes.
 */
public class GraphModel {
    private BindingScope scope;
    private GraphView view;
    private Map<Object, Map<String, Object>> attributes = new HashMap<Object, Map<String, Object>>();

    public GraphModel(BindingScope scope) {
        this.scope = scope;
        this.view = new GraphView(this);
    }

    public BindingScope getScope() {
        return scope;
    }

    public GraphView getLayoutContext() {
        return view;
    }

    public Map getNodeAttributes(Object cell) {
        return attributes.get(cell);
    }

    /** A cell is visible once it is in the model. */
    public boolean isNodeVisible(Object cell) {
        return scope.getNode(cell) != null;
    }

    /** A cell can be moved unless its geometry is locked. */
    public boolean isSelectable(Object cell) {
        SceneNode geometry = scope.getNode(cell);
        return geometry != null && !geometry.isLocked();
    }

    public void setProperty(String key, String value, Object[] cells) {
        for (int i = 0; i < cells.length; i++) {
            Map<String, Object> map = attributes.get(cells[i]);
            if (map == null) {
                map = new HashMap<String, Object>();
                attributes.put(cells[i], map);
            }
            map.put(key, value);
        }
    }
}
