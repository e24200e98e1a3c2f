package app.core;

/**
 * A layout run's argument: the graph, through its layout adapter, and the cells to lay out
 * (for a tree layout, the roots).
 */
public class Event {
    private LayoutAdapter adapter;
    private Object[] cells;

    public Event(LayoutAdapter adapter, Object[] cells) {
        this.adapter = adapter;
        this.cells = cells;
    }

    public LayoutAdapter getAdapter() {
        return adapter;
    }

    public Object[] getCells() {
        // The array itself is returned, so changes to it show in the event.
        return cells;
    }
}
