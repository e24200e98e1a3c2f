package app.core;

/**
 * A reference to a node of the graph, as a view's findNode takes it.
 */
public interface NodeRef {
}
