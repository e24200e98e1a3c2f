/*
 * Builds a CurvePoint from the bounds, a node state and an extra point.
 */
package app.core;

public interface PerimeterFunction {
	CurvePoint create(Bounds bounds, NodeState state, CurvePoint extra,
			boolean longPoint);
}
