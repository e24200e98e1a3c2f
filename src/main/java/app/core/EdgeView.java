package app.core;

/**
 * The view of an edge, as a vertex view's perimeter point receives it.
 */
public class EdgeView {
}
