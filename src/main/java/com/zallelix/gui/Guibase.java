package com.zallelix.gui;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphLayoutCache;

/**
 * The topology's graph component: a JGraph over a layout cache.
 */
public class Guibase extends JGraph {
	/**
	 * The layout cache holds the views JGraph draws for the cells.
	 */
	public Guibase(GraphLayoutCache cache) {
		super(cache);
	}
}
