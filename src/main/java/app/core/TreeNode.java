package app.core;

public interface TreeNode {
    String getName();

    void setName(String name);

    Object getValue();

    void setValue(Object value);

    SceneNode getParent();

    void setParent(SceneNode parent);

    String getTitle();

    void setTitle(String title);

    boolean isVisible();

    boolean isEnabledNode();

    boolean isExpanded();

    boolean isLeaf();

    void setExpanded(boolean expanded);

    boolean isReadOnly();

    void setReadOnly(boolean ro);

    TreeNode getNextSibling();

    void addChild(TreeNode child);

    TreeNode getSubtree(boolean clone);

    TreeNode insertChild(TreeNode child, boolean end);

    int getChildCount();

    int indexOf(TreeNode child);

    TreeNode getChildAt(int index);

    TreeNode detachChild(TreeNode child);

    TreeNode insertChildAt(TreeNode child, int index);

    TreeNode removeChildAt(int index);

    TreeNode replaceWith(TreeNode node);

    void removeAll();

    int getDepth();

    int indexOfDescendant(TreeNode node);

    TreeNode getAncestor(int level);

    TreeNode moveTo(TreeNode newParent, boolean checkFlag);

    TreeNode ancestorWith(TreeNode backInfo, boolean checkFlag);

    void setVisible(boolean flag);

    Object clone() throws CloneNotSupportedException;
}
