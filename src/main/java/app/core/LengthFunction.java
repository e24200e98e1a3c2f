package app.core;

/**
 * The length of an edge, as a path search weighs it.
 */
public interface LengthFunction {
    /**
     * Implementations give the weight the search adds for crossing this edge.
     */
    double getLength(Object edge);
}
