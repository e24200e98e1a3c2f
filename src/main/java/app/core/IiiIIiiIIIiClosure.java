package app.core;

public interface IiiIIiiIIIiClosure {
	CurvePoint create(Bounds bounds, NodeState state, CurvePoint extra,
			boolean longPoint);
}
