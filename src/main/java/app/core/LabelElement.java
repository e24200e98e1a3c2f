package app.core;

/**
 * A label shown on a graph.
 */
public class LabelElement {
}
