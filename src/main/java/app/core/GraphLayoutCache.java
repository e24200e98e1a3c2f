package app.core;

import org.jgraph.graph.CellViewFactory;
import org.jgraph.graph.GraphModel;

/**
 * The topology graph's layout cache: JGraph's, plus the flag that is set while the topology data
 * is being updated (AlarmFlashThread stops a round while it is set).
 */
public class GraphLayoutCache extends org.jgraph.graph.GraphLayoutCache {
	/**
	 * Read by AlarmFlashThread; this class only initialises it and never sets or clears it.
	 */
	public boolean updating = false;

	public GraphLayoutCache(GraphModel model, CellViewFactory factory, boolean partial) {
		super(model, factory, partial);
	}
}
