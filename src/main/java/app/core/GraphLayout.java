package app.core;

/**
 * A layout of a graph, the owner of its sort keys and bounds caches.
 */
public interface GraphLayout {
}
