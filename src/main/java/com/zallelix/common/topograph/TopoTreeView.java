package com.zallelix.common.topograph;

import app.core.TopoTreeModel;

import java.util.LinkedList;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * The topology as a tree: a root, the top-level nodes, and each network's nodes below it.
 */
public class TopoTreeView extends JTree {
	public static Object topoTreeRootObject = HelloWorld.decodeString("");

	public TopoTreeView(TopoDataSource dataSource) {
		setModel(new TopoTreeModel(dataSource, this));
	}

	/** The path from the root to the node's network. */
	public static TreePath topoObjToParentTreePath(TopoNode node) {
		LinkedList path = new LinkedList();
		// Walks outward and prepends, so the outermost network comes first: a node in N, inside
		// top-level M, gives [root, M, N].
		for (TopoNetwork network = node.getNetwork(); network != null; network = network.getNetwork()) {
			path.addFirst(network);
		}
		// Prepended last, so every path begins with the root, even a top-level node's.
		path.addFirst(topoTreeRootObject);
		return new TreePath(path.toArray());
	}

	/** The path from the root to the node. */
	public static TreePath topoObjToTreePath(TopoNode node) {
		return topoObjToParentTreePath(node).pathByAddingChild(node);
	}
}
