package app.core;

/**
 * A change that puts a child under a parent; applying it again puts it back (undo, redo).
 */
public class ChildChange implements UndoableChange {
    private BindingScope scope;
    private Object child;
    private Object parent;

    public ChildChange(BindingScope scope, Object child, Object parent) {
        this.scope = scope;
        this.child = child;
        this.parent = parent;
    }

    public Object getChild() {
        return child;
    }

    public Object getParent() {
        return parent;
    }

    public void apply() {
        Object previous = scope.getParent(child);
        scope.putParent(child, parent);
        // Keeps the parent it replaced, so the next apply restores it; after apply, getParent
        // gives that previous parent.
        parent = previous;
    }
}
