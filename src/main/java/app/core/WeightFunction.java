package app.core;

/**
 * The weight of an edge.
 */
public interface WeightFunction {
    /**
     * The weight of the given edge; what an edge is depends on the caller.
     */
    double getWeight(Object edge);
}
