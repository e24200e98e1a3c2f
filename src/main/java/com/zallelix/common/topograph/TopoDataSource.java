package com.zallelix.common.topograph;

import app.core.GraphLayoutCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The topology: its top-level nodes and links, each network's own, and the graph layout cache
 * the topology licence provides (LicenseGate); AlarmFlashThread reads the cache's updating flag.
 */
public class TopoDataSource {
	/**
	 * Stays null until set from outside; the graph view builds its Guibase on it.
	 */
	public GraphLayoutCache cache = null;
	private List rootTopoNode = new ArrayList();
	private List rootLinks = new ArrayList();

	public GraphLayoutCache getCache() {
		return cache;
	}

	/** The top-level nodes. */
	public List getRootTopoNode() {
		return rootTopoNode;
	}

	/** Adds a node to a network, or to the top level with null. */
	public void addNode(TopoNode node, TopoNetwork network) {
		// The node records its network, so the view can later go back up from it.
		node.network = network;
		((network == null) ? rootTopoNode : network.getChildrenNode()).add(node);
	}

	/** Adds a link between two nodes of the same network (null for the top level). */
	public void addLink(TopoLink link, TopoNetwork network) {
		((network == null) ? rootLinks : network.getLinks()).add(link);
	}

	/**
	 * Package-private: the graph view reads the links of whichever level it shows.
	 */
	List getLinks(TopoNetwork network) {
		return (network == null) ? rootLinks : network.getLinks();
	}
}
