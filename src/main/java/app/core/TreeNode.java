/*
 * Defines a node that sits in a parent-child tree and also holds a list of edges, each inserted or
 * removed with a source flag. The node also carries a name, value, title and geometry, plus
 * visible, enabled, expanded, leaf and read-only state.
 */
package app.core;

public interface TreeNode {
    String getName();

    void setName(String name);

    Object getValue();

    void setValue(Object value);

    SceneNode getGeometry();

    void setGeometry(SceneNode geometry);

    String getTitle();

    void setTitle(String title);

    boolean isVisible();

    boolean isEnabledNode();

    boolean isExpanded();

    boolean isLeaf();

    void setExpanded(boolean expanded);

    boolean isReadOnly();

    void setReadOnly(boolean ro);

    TreeNode getParent();

    void setParent(TreeNode parent);

    TreeNode getTerminal(boolean source);

    TreeNode setTerminal(TreeNode terminal, boolean source);

    int getChildCount();

    int indexOf(TreeNode child);

    TreeNode getChildAt(int index);

    TreeNode appendChild(TreeNode child);

    TreeNode insertChildAt(TreeNode child, int index);

    TreeNode removeChildAt(int index);

    TreeNode removeChild(TreeNode child);

    void removeFromParent();

    int getEdgeCount();

    int indexOfEdge(TreeNode edge);

    TreeNode getEdgeAt(int index);

    TreeNode insertEdge(TreeNode edge, boolean source);

    TreeNode removeEdge(TreeNode edge, boolean source);

    void setVisible(boolean flag);

    /**
     * Declaring clone here makes it callable through the interface, so implementers must make it
     * public and callers must handle CloneNotSupportedException.
     */
    Object clone() throws CloneNotSupportedException;
}
