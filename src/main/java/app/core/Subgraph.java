/*
 * A vertex tied to an owner object. It caches one neighbour list per direction, built on first
 * request from its inbound or outbound edges. An edge gives its end vertex when its index is -1 or
 * one step from flags; otherwise the edge itself is added. Counters use one slot whatever the
 * direction. matchesIndices compares two index arrays element by element.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A sub-graph.
 */
public class Subgraph extends AbstractVertex  {
    /**
     * One list is shared by every instance as the default for both edge fields. Give each instance
     * a new collection rather than adding to this one.
     */
    public static Collection<GraphEdge> EMPTY=new ArrayList<GraphEdge>(0);
    public Object owner=null;
    public Collection<GraphEdge> inbound=EMPTY;
    public Collection<GraphEdge> outbound=EMPTY;
    public int[] indices;
    
    public Subgraph(Object owner) {
        this.owner=owner;
    }    
    
    public int getIndex() {
        return backwardIndex;
    }    

    public List<AbstractVertex> forwardNeighbors(int flags) {
        // Built only once. Later calls return the cached list, even if flags or inbound have
        // changed. With flags 2, an edge whose forwardIndex is -1 or 3 gives forwardVertex; any
        // other edge is added as it is.
        if (forwardEdges==null) {
            forwardEdges=new ArrayList[1];
            forwardEdges[0]= new ArrayList<AbstractVertex>(inbound.size());
            for(Iterator iter=inbound.iterator(); iter.hasNext();) {
                GraphEdge edge=(GraphEdge) iter.next();
                if (edge.forwardIndex==-1 || edge.forwardIndex==flags+1)
                    forwardEdges[0].add(edge.forwardVertex);
                else
                    forwardEdges[0].add(edge);
            }
        }
        return forwardEdges[0];
    }

    /**
     * Mirrors forwardNeighbors over outbound, but matches backwardIndex against flags-1, which is
     * 1 when flags is 2.
     */
    public List<AbstractVertex> backwardNeighbors(int flags) {
        if (backwardEdges==null) {
            backwardEdges=new ArrayList[1];
            backwardEdges[0]= new ArrayList<AbstractVertex>(outbound.size());
            for(Iterator iter=outbound.iterator(); iter.hasNext();) {
                GraphEdge edge=(GraphEdge) iter.next();
                if (edge.backwardIndex==-1 || edge.backwardIndex==flags-1)
                    backwardEdges[0].add(edge.backwardVertex);
                else
                    backwardEdges[0].add(edge);
            }
        }
        return backwardEdges[0];
    }

    /**
     * Reports backward only; isBackward is always true.
     */
    public boolean isForward() {
        return false;
    }
    
    public boolean isBackward() {
        return true;
    }    

    /**
     * The direction argument is ignored, so one counter serves both directions.
     */
    public int getCounter(int forward) {
        return counters[0];
    }

    public void setCounter(int forward, int counter) {
        counters[0]=counter;
    }
    
    public boolean matchesIndices(Subgraph subGraph) {
        // A null argument, an array that is missing on either side, or a length mismatch never
        // matches. Two subgraphs with no indices therefore do not match.
        if (subGraph==null || indices==null || subGraph.indices==null || indices.length!=subGraph.indices.length)
            return false;
        
        // The same array instance matches without comparing elements.
        if (indices==subGraph.indices)
            return true;
        
        if (indices==null || indices==null)
            return false;
        
        for(int i=0; i<indices.length; i++)
            if (indices[i]!=subGraph.indices[i])
                return false;
        
        return true;
    }    
}
