package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell of a graph: a node in a tree of cells, which holds its child cells, its parent,
 * its geometry and, for an edge, its two terminals; a terminal holds the edges connected to it.
 */
public class DefaultTreeNode implements TreeNode, Cloneable {
    public String name;
    public Object value;
    public SceneNode geometry;
    public String title;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean expanded = true;
    public boolean readOnly = false;
    public TreeNode parent;
    public TreeNode source;
    public TreeNode target;
    /**
     * A terminal lists each connected edge once, even an edge whose two ends are both on it.
     */
    public List<TreeNode> children = new ArrayList<TreeNode>();
    public List<TreeNode> edges = new ArrayList<TreeNode>();

    public DefaultTreeNode(Object value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The cell's geometry. */
    public SceneNode getGeometry() {
        return geometry;
    }

    /** Sets the cell's geometry. */
    public void setGeometry(SceneNode geometry) {
        this.geometry = geometry;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean flag) {
        this.visible = flag;
    }

    public boolean isEnabledNode() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** True when the cell has no child cells. */
    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean ro) {
        this.readOnly = ro;
    }

    /** The parent cell, or null for the root. */
    public TreeNode getParent() {
        return parent;
    }

    /** Sets the parent cell (null unlinks it); the parent's child list is left as it is. */
    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    /** The source terminal when the flag is true, else the target terminal. */
    public TreeNode getTerminal(boolean source) {
        return source ? this.source : target;
    }

    /** Sets the source terminal when source is true, else the target terminal. */
    public TreeNode setTerminal(TreeNode terminal, boolean source) {
        if (source) {
            this.source = terminal;
        } else {
            target = terminal;
        }
        return terminal;
    }

    public int getChildCount() {
        return children.size();
    }

    public int indexOf(TreeNode child) {
        return children.indexOf(child);
    }

    public TreeNode getChildAt(int index) {
        return children.get(index);
    }

    /** Adds the cell as the last child, taking it from its former parent. */
    public TreeNode appendChild(TreeNode child) {
        // A child already under this cell leaves the list before it is added again. Example: with
        // 3 children, re-appending one gives index 2 after its removal; index 3 would be past the
        // end and add would throw.
        int index = getChildCount();
        if (child != null && child.getParent() == this) {
            index--;
        }
        return insertChildAt(child, index);
    }

    /** Adds the cell as a child at the index, taking it from its former parent. */
    public TreeNode insertChildAt(TreeNode child, int index) {
        if (child != null) {
            // The child leaves its former parent before its parent is changed; in the other order
            // removeFromParent would look in this cell and the child would stay listed under its
            // former parent.
            child.removeFromParent();
            child.setParent(this);
            // The index must lie in 0..getChildCount(), counted after the removal above.
            children.add(index, child);
        }
        return child;
    }

    /** Removes the child at the index and unlinks it. */
    public TreeNode removeChildAt(int index) {
        // The child is unlinked only after it has left the list; an index out of range throws
        // before anything changes.
        TreeNode child = children.remove(index);
        child.setParent(null);
        return child;
    }

    /** Removes the child cell, if it is one. */
    public TreeNode removeChild(TreeNode child) {
        int index = indexOf(child);
        if (index >= 0) {
            removeChildAt(index);
        }
        return child;
    }

    /** Removes this cell from its parent. */
    public void removeFromParent() {
        // A root cell, with no parent, is left as it is.
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    /** The number of edges connected to this cell. */
    public int getEdgeCount() {
        return edges.size();
    }

    /** The position of the edge among those connected to this cell, or -1. */
    public int indexOfEdge(TreeNode edge) {
        return edges.indexOf(edge);
    }

    /** The connected edge at the index. */
    public TreeNode getEdgeAt(int index) {
        return edges.get(index);
    }

    /** Connects the edge to this cell, as its source when the flag is true, else as its target. */
    public TreeNode insertEdge(TreeNode edge, boolean source) {
        if (edge != null) {
            // When an edge end moves, the old terminal at that end is disconnected first.
            TreeNode old = edge.getTerminal(source);
            if (old != null) {
                old.removeEdge(edge, source);
            }
            edge.setTerminal(this, source);
            // An edge whose other end is already on this cell (a loop) is listed once.
            if (!edges.contains(edge)) {
                edges.add(edge);
            }
        }
        return edge;
    }

    /** Disconnects the edge from this cell at its source end when the flag is true, else at its target end. */
    public TreeNode removeEdge(TreeNode edge, boolean source) {
        if (edge != null) {
            // A loop edge stays listed, since it is still connected here at its other end.
            if (edge.getTerminal(!source) != this) {
                edges.remove(edge);
            }
            // The edge's end is cleared whether or not it pointed at this cell.
            edge.setTerminal(null, source);
        }
        return edge;
    }

    /** A copy of the cell's value, name, title, flags and geometry, linked to no other cell. */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies references, so the links and lists are replaced; otherwise the copy
        // would share its child and edge lists with the original. The value is shared, not copied.
        DefaultTreeNode copy = (DefaultTreeNode) super.clone();
        copy.parent = null;
        copy.source = null;
        copy.target = null;
        copy.children = new ArrayList<TreeNode>();
        copy.edges = new ArrayList<TreeNode>();
        if (geometry != null) {
            // The geometry is cloned, so the copy has a geometry object of its own.
            copy.geometry = (SceneNode) geometry.clone();
        }
        return copy;
    }
}
