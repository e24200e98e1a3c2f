/*
 * Orders keys by descending priority, then puts ascending keys before the others; flagged, rank
 * and group take no part in the order.
 */
package app.core;

public class SortKey implements Comparable<Object> {
	public int priority;

	public boolean ascending;

	public boolean flagged;

	public int rank;

	public AbstractVertex group;

	public final GraphLayout owner;

	public SortKey(final GraphLayout owner) {
		this(owner, null, 0);
	}

	public SortKey(final GraphLayout owner,final AbstractVertex group,final int priority) {
		super();
		this.priority = 0;
		this.ascending = false;
		this.flagged = false;
		this.group = null;
		this.owner = owner;
		this.group = group;
		this.priority = priority;
	}

	@Override
	public int compareTo(final Object o) {
		// A non-SortKey compares as equal. With priorities 5 and 2, the key with 5 returns -1 and
		// sorts first; at equal priority, ascending true comes before false.
		if (o instanceof SortKey) {
			if (this.priority > ((SortKey) o).priority) {
				return -1;
			}
			if (this.priority < ((SortKey) o).priority) {
				return 1;
			}
			if (this.ascending == ((SortKey) o).ascending) return 0;
			if (this.ascending) {
				return -1;
			}
			return 1;
		} else {
			return 0;
		}
	}
}
