package app.core;

/**
 * An element of a graph model.
 */
public interface ModelElement {
}
