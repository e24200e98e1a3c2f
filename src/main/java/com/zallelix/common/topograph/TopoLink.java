package com.zallelix.common.topograph;

import java.awt.Color;

/**
 * A link between two nodes of one view.
 */
public class TopoLink extends TopoObject {
	/**
	 * Package-private, so classes of this package read the two ends directly.
	 */
	TopoNode source;
	TopoNode target;

	public TopoLink(String name, Color color, TopoNode source, TopoNode target) {
		super(name, color);
		this.source = source;
		this.target = target;
	}
}
