package app.core;

/**
 * A change of a cell's parent.
 */
public class ParentChangeTarget extends InsertTarget {
    public ParentChangeTarget(BindingScope scope, Object child, Object parent) {
        super(scope, child, parent);
    }
}
