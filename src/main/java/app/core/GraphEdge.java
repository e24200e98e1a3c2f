package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * An edge of a layered graph, running from backwardVertex at rank backwardIndex to
 * forwardVertex at rank forwardIndex; on each rank between them the edge itself stands in
 * the layer.
 */
public class GraphEdge extends AbstractVertex {
    public int forwardIndex = -1;
    public AbstractVertex forwardVertex;
    public AbstractVertex backwardVertex;

    public List<AbstractVertex> forwardNeighbors(int rank) {
        List<AbstractVertex> result = new ArrayList<AbstractVertex>(1);
        // From the rank just below forwardIndex the next neighbour is the real vertex; on every
        // other rank the edge stands in for itself. Example: forwardIndex 5 gives forwardVertex at
        // rank 4 and this edge at rank 3.
        result.add(rank + 1 == forwardIndex ? forwardVertex : this);
        return result;
    }

    public List<AbstractVertex> backwardNeighbors(int rank) {
        List<AbstractVertex> result = new ArrayList<AbstractVertex>(1);
        result.add(rank - 1 == backwardIndex ? backwardVertex : this);
        return result;
    }

    public boolean isForward() {
        return true;
    }

    public boolean isBackward() {
        return false;
    }

    public int getCounter(int rank) {
        // Counters hold one slot per inner rank: rank baseIndex + 1 is slot 0, so rank must exceed
        // baseIndex.
        return counters[rank - baseIndex - 1];
    }

    public void setCounter(int rank, int counter) {
        counters[rank - baseIndex - 1] = counter;
    }
}
