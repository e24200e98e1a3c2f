/*
 * Picks a node resolver from the tree node's user object: a root TreeInfo gets the shared root
 * resolver and a leaf TreeInfo the shared leaf resolver. Every other case goes to the parent
 * class. The three static resolvers are shared by all instances, and getFallbackResolver always
 * returns the shared fallback one.
 */
package app.core;

public class TreeNodeResolver extends BaseTreeNode
  {
  public static RootNodeResolver rootResolver = new RootNodeResolver();
  public static LeafNodeResolver leafResolver = new LeafNodeResolver();
  public static FallbackNodeResolver fallbackResolver = new FallbackNodeResolver();

  public TreeNodeResolver()
    {
    }

  public TreeNodeResolver(Object userObject)
    {
    super(userObject);
    }

  @Override
  public NodeResolver getUserNodeResolver()
    {
    Object userObject = getTreeNode().getUserObject();
    // Root is tested before leaf, so a TreeInfo reporting both gets the root resolver.
    if ((userObject instanceof TreeInfo))
      {
      TreeInfo treeInfo = (TreeInfo)userObject;
      if (treeInfo.isRoot())
        return rootResolver;
      if (treeInfo.isLeaf())
        return leafResolver;
      }
    return super.getUserNodeResolver();
    }

  @Override
  public FallbackResolver getFallbackResolver()
    {
    return fallbackResolver;
    }
  }
