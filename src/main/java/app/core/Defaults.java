package app.core;

/**
 * Default values of the graph's geometry and styles.
 */
public class Defaults {
    /** The default distance of an edge's label curve from the edge. */
    public static double DEFAULT_OFFSET = 0;
}
