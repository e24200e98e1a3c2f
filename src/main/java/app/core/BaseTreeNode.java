package app.core;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node that picks the resolver for its user object: a resolver of its own kind, else the
 * fallback.
 */
public class BaseTreeNode {
    private DefaultMutableTreeNode treeNode;

    public BaseTreeNode() {
        // The same as passing a null user object.
        this(null);
    }

    public BaseTreeNode(Object userObject) {
        treeNode = new DefaultMutableTreeNode(userObject);
    }

    public DefaultMutableTreeNode getTreeNode() {
        return treeNode;
    }

    /** The resolver for the user object, or null where only the fallback applies. */
    public NodeResolver getUserNodeResolver() {
        // This class returns null.
        return null;
    }

    public FallbackResolver getFallbackResolver() {
        // This class returns null here as well.
        return null;
    }
}
