/*
 * A rectangle that starts with zero position and size and holds member objects in a hash set, so
 * each member appears only once.
 */
package app.core;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

public class BoundsSet extends Rectangle2D.Double {
	public final GraphLayout owner;

	public Set<Object> members;

	public BoundsSet(final GraphLayout owner) {
		super();
		this.members = new HashSet<Object>();
		this.owner = owner;
	}
}
