package app.core;

/**
 * A change of a cell's geometry; applying it again swaps the geometry back (undo, redo).
 */
public class GeometryChange implements UndoableChange {
    private BindingScope scope;
    private Object cell;
    private SceneNode geometry;

    public GeometryChange(BindingScope scope, Object cell, SceneNode geometry) {
        this.scope = scope;
        this.cell = cell;
        this.geometry = geometry;
    }

    /** The changed cell. */
    public Object getValue() {
        return cell;
    }

    public void apply() {
        SceneNode previous = scope.getGeometry(cell);
        scope.setGeometry(cell, geometry);
        // Keeping the replaced geometry makes the next apply restore it, so one object serves for
        // both undo and redo.
        geometry = previous;
    }
}
