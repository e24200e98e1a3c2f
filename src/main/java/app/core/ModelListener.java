/*
 * Extends ShapeSource with accessors for source and target listeners and pair sets, and per-node
 * port arrays that can be read and replaced.
 */
package app.core;

public interface ModelListener extends ShapeSource
{
	public abstract Listener getTargetListener();

	public abstract Listener getSourceListener();

	public abstract Port[] getPorts(Node node);

	public abstract PairSet getTargetPairs();

	public abstract void setPorts(Node node, Port[] ports);

	public abstract PairSet getSourcePairs();
}
