/*
 * Adapts topology data to a Swing TreeModel. The root is the tree view's shared root object, whose
 * children are the data source's root topo nodes. A TopoNetwork exposes its children node list,
 * and every other node is a leaf with no children. As a GraphChangeListener, it turns graph change
 * events into TreeModelEvents. Added and removed cells cause treeStructureChanged on the node's
 * parent path, and changed cells cause treeNodesChanged on the node's own path. Listeners sit in a
 * public Vector and are notified in registration order. valueForPathChanged does nothing, so edits
 * made in the tree are not written back.
 */
package app.core;

import com.zallelix.common.topograph.TopoDataSource;
import com.zallelix.common.topograph.TopoNetwork;
import com.zallelix.common.topograph.TopoNode;
import com.zallelix.common.topograph.TopoTreeView;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * 本类的主要功能是：决定了拓扑图树结构。
 * 本类的功能主要由getChild，getRoot，getChildCount，getIndexOfChild等几个方法来实现。
 */
public class TopoTreeModel implements Serializable, TreeModel , GraphChangeListener {
    private TopoDataSource myModel;
    private TopoTreeView treeView;

    private final static int TYPE_ONE = 1;
    private final static int TYPE_TWO = 2;
    private final static int TYPE_THREE = 3;

    public Vector listeners = new Vector();
    public TopoTreeModel(TopoDataSource myModel, TopoTreeView treeView) {
        this.myModel = myModel;
        this.treeView = treeView;
    }

    public Object getRoot() {
        return treeView.topoTreeRootObject;
    }

    /**
     * The root is tested first with equals; any non-root node that is not a TopoNetwork reports 0
     * children.
     */
    public int getChildCount(Object parent) {

        int result = 0;
        if (parent.equals(this.getRoot())) {
            result = myModel.getRootTopoNode().size();
        } else {
            if (parent instanceof TopoNetwork) {
                result = ((TopoNetwork) parent).getChildrenNode().size();
            }
        }
        return result;
    }

    /**
     * The root is never a leaf, even with no root nodes; a TopoNetwork is a leaf only when its
     * children list is empty.
     */
    public boolean isLeaf(Object node) {
        boolean result = true;

        if (node.equals(this.getRoot())) {
            result = false;
        } else {
            if (node instanceof TopoNetwork) {
                if (((TopoNetwork) node).getChildrenNode().size() >= 1) {
                    result = false;
                } else
                    result = true;
            }
        }
        return result;
    }

    public void addTreeModelListener(javax.swing.event.TreeModelListener l) {
        listeners.add(l);
    }

    public void removeTreeModelListener(javax.swing.event.TreeModelListener l) {
        listeners.remove(l);
    }

    public void valueForPathChanged(TreePath path, Object newValue) {

    }

    /**
     * Fires a structure change on a one-element path holding just the root, so listeners reload
     * the whole tree.
     */
    public void fireTreeChanged(){

        Object[] objArray = new Object[1];
        objArray[0] = TopoTreeView.topoTreeRootObject;
        TreePath tp = new TreePath(objArray);
        TreeModelEvent event2 = new TreeModelEvent(this, tp);
        for (int i = 0; i < listeners.size(); i++) {
            TreeModelListener listener = (TreeModelListener) listeners.get(i);
            listener.treeStructureChanged(event2);
        }
    }

    /**
     * Indexes directly into the underlying list, so an index out of range fails in the list; a
     * non-root parent that is not a TopoNetwork yields null.
     */
    public Object getChild(Object parent, int index) {
        Object result = null;

        if (parent.equals(this.getRoot())) {
            result = myModel.getRootTopoNode().get(index);
        } else {
            if (parent instanceof TopoNetwork) {
                result = ((TopoNetwork) parent).getChildrenNode().get(index);
            }
        }

        return result;
    }

    /**
     * indexOf gives -1 for a child not in the list, while a non-root parent that is not a
     * TopoNetwork gives 0.
     */
    public int getIndexOfChild(Object parent, Object child) {
        int result = 0;

        if (parent.equals(this.getRoot())) {
            result = myModel.getRootTopoNode().indexOf(child);
        } else {
            if (parent instanceof TopoNetwork) {
                result = ((TopoNetwork) parent).getChildrenNode().indexOf(child);
            }
        }
        return result;
    }


    /**
     * Runs the added, removed and changed handlers in that order; each reads a different array
     * from the event's listener (getNames, getRows, getValues).
     */
    @Override
    public void graphChanged(ModelEvent modelEvent) {
        fireNodeAdded(modelEvent);
        fireNodeRemoved(modelEvent);
        fireNodeChanged(modelEvent);
    }
    /**
     * A null or empty array does nothing; each element must be a GraphCell, and cells whose user
     * object is not a TopoNode are skipped; one event goes to every listener per node.
     */
    private void fireNodeAdded(ModelEvent modelEvent){
           Object[] nodes = modelEvent.getListener().getNames();
           if(nodes == null || nodes.length <= 0)
               return;
           for(int i=0;i<nodes.length;i++){
               Object node = ((GraphCell) nodes[i]).getUserObject();
               if (node instanceof TopoNode) {
                    // Uses the parent's path so listeners rebuild the subtree that now contains
                    // the node.
                    TreePath tp = TopoTreeView.topoObjToParentTreePath((TopoNode) node);
                    TreeModelEvent event2 = new TreeModelEvent(this, tp);
                    for (int j = 0; j < listeners.size(); j++) {
                        TreeModelListener listener = (TreeModelListener) listeners.get(j);
                        listener.treeStructureChanged(event2);
                    }
               }
           }
    }

    private void fireNodeRemoved(ModelEvent modelEvent){
        Object[] nodes = modelEvent.getListener().getRows();
        if(nodes == null || nodes.length <= 0)
            return;
        for(int i=0;i<nodes.length;i++){
            Object node = ((GraphCell) nodes[i]).getUserObject();
            if (node instanceof TopoNode) {
                 // As with additions, the parent's path is reported, since the removed node itself
                 // no longer has a place in the tree.
                 TreePath tp = TopoTreeView.topoObjToParentTreePath((TopoNode) node);
                 TreeModelEvent event2 = new TreeModelEvent(this, tp);
                 for (int j = 0; j < listeners.size(); j++) {
                     TreeModelListener listener = (TreeModelListener) listeners.get(j);
                     listener.treeStructureChanged(event2);
                 }
            }
        }
    }

    private void fireNodeChanged(ModelEvent modelEvent){
        Object[] nodes = modelEvent.getListener().getValues();
        if(nodes == null || nodes.length <= 0)
            return;
        for(int i=0;i<nodes.length;i++){
            Object node = ((GraphCell) nodes[i]).getUserObject();
            if (node instanceof TopoNode) {
                 // Uses the node's own path with treeNodesChanged, because only the node's display
                 // changes and not the tree's shape.
                 TreePath tp = TopoTreeView.topoObjToTreePath((TopoNode) node);
                 TreeModelEvent event2 = new TreeModelEvent(this, tp);
                 for (int j = 0; j < listeners.size(); j++) {
                     TreeModelListener listener = (TreeModelListener) listeners.get(j);
                     listener.treeNodesChanged(event2);
                 }
            }
        }
    }

}
