package app.core;

import java.util.Hashtable;

/**
 * The view of a graph at a scale: the state of each shown cell (its geometry scaled), and the
 * bounds of them all.
 */
public class GraphView {
    private GraphModel model;
    /**
     * The scale; 1 shows geometry at its own size.
     */
    private double weight = 1;
    private CurvePoint translate = new CurvePoint();
    private Bounds bounds = new Bounds();
    private Hashtable<Object, NodeState> symbolTable = new Hashtable<Object, NodeState>();

    public GraphView(GraphModel model) {
        this.model = model;
    }

    /** The view's translation. */
    public CurvePoint getTranslate() {
        return translate;
    }

    public NodeState findState(Object cell) {
        return symbolTable.get(cell);
    }

    public double getScale() {
        return weight;
    }

    /** The scale. */
    public double getWeight() {
        return weight;
    }

    /**
     * Existing states keep their old scale; only states made afterwards use the new one.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public Hashtable<Object, NodeState> getSymbolTable() {
        return symbolTable;
    }

    public void setSymbolTable(Hashtable<Object, NodeState> symbolTable) {
        this.symbolTable = symbolTable;
    }

    /** The state of a root that stands above the cells given to the view. */
    public NodeState createRootNode(RootCell root) {
        // The root's state has no attributes.
        return new NodeState(this, root, null);
    }

    /** Makes the state of a cell: its geometry at the view's scale. */
    public void addValue(NodeState parent, Object cell) {
        SceneNode geometry = model.getScope().getGeometry(cell);
        NodeState state = new NodeState(this, cell, model.getNodeAttributes(cell));
        // A cell without geometry still gets a state, left at its default position and size.
        if (geometry != null) {
            // The translation is not applied. Example: geometry x 40 at weight 1.5 gives state x
            // 60.
            state.setX(geometry.getX() * weight);
            state.setY(geometry.getY() * weight);
            state.setWidth(geometry.getWidth() * weight);
            state.setHeight(geometry.getHeight() * weight);
        }
        // The bounds are made after the scaled values are set, so they describe the scaled state.
        state.setRightBranch(new Bounds(state));
        // Any earlier state of the cell is replaced.
        symbolTable.put(cell, state);
    }

    /** The bounds of a cell's state, or null for a cell without one. */
    public Bounds createBounds(NodeState parent, Object cell) {
        NodeState state = findState(cell);
        return (state == null) ? null : new Bounds(state);
    }
}
