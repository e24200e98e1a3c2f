/*
 * Walks any node objects as a tree: parent, child count, indexed child.
 */
package app.core;

public interface HierarchyModel {
	Object getParent(Object node);

	int getChildCount(Object node);

	Object getChild(Object parent, int index);
}
