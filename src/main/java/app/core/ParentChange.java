package app.core;

/**
 * A change of a cell's parent.
 */
public class ParentChange extends ChildChange {
    public ParentChange(BindingScope scope, Object child, Object parent) {
        // Passes all three arguments unchanged to ChildChange and adds no state of its own.
        super(scope, child, parent);
    }
}
