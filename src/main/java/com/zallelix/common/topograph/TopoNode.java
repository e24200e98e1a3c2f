package com.zallelix.common.topograph;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * A device of the topology, at a place in its network's view.
 */
public class TopoNode extends TopoObject {
	TopoNetwork network;
	Rectangle bounds;

	/**
	 * Leaves network null, so a new node counts as top level.
	 */
	public TopoNode(String name, Color color, Rectangle bounds) {
		super(name, color);
		this.bounds = bounds;
	}

	/** The network the node is in, or null at the top level. */
	public TopoNetwork getNetwork() {
		return network;
	}
}
