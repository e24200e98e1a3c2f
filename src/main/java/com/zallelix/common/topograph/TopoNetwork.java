package com.zallelix.common.topograph;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A network: a node of its parent's view that holds nodes and links of its own.
 */
public class TopoNetwork extends TopoNode {
	private List childrenNode = new ArrayList();
	private List links = new ArrayList();

	public TopoNetwork(String name, Color color, Rectangle bounds) {
		super(name, color, bounds);
	}

	/**
	 * Returns the live list, so callers add and remove child nodes in place.
	 */
	public List getChildrenNode() {
		return childrenNode;
	}

	List getLinks() {
		return links;
	}
}
