/*
 * Keeps one shared JTree with a hidden root. Each added module becomes a child of that root,
 * holding the module's OID tree built recursively from its topmost symbol. Nodes are found again
 * by module name or by symbol. All loading goes through one MibManager, whose search directories
 * grow with each file loaded.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The MIB browser's tree over the MIB loader: one node per loaded module, holding the
 * module's OID tree from its topmost symbol down.
 */
public class TreeManager {
    private static TreeManager instance = null;

    private MibManager loader = new MibManager();
    private DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private JTree tree;

    /**
     * Synchronized so that two first calls at once still create only one instance.
     */
    public static synchronized TreeManager getInstance() {
        if (instance == null) {
            instance = new TreeManager();
        }
        return instance;
    }

    private TreeManager() {
        tree = new JTree(new DefaultTreeModel(root));
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
    }

    public JTree getTree() {
        return tree;
    }

    public ModuleNode loadFile(File file) throws IOException, LoadException {
        // The file's folder joins the search directories so that modules kept beside it can be
        // found when it imports them.
        loader.addSearchDir(file.getParentFile());
        return loader.loadFile(file);
    }

    /** Loads a MIB given by URL, file name or module name. */
    public ModuleNode loadText(String text) throws IOException, LoadException {
        // Text that parses as a URL loads from it. Otherwise an existing file loads by its path,
        // and any other text is taken as a module name such as "IF-MIB".
        try {
            return loader.loadUrl(new URL(text));
        } catch (MalformedURLException e) {
            File file = new File(text);
            return file.isFile() ? loadFile(file) : loader.load(text);
        }
    }

    public void addDocument(ModuleNode module) {
        ItemNode node = new ItemNode(module);
        ValueSymbol top = module.findTopmostNode();
        // A module with no topmost symbol still gets its node, just without children.
        if (top != null) {
            node.add(createNode(top));
        }
        root.add(node);
    }

    private ItemNode createNode(ValueSymbol symbol) {
        ItemNode node = new ItemNode(symbol);
        ValueSymbol[] children = symbol.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] != null) {
                node.add(createNode(children[i]));
            }
        }
        return node;
    }

    public boolean removeGroup(String moduleName) {
        for (int i = 0; i < root.getChildCount(); i++) {
            ItemNode node = (ItemNode) root.getChildAt(i);
            // Only the first node with that module name is removed.
            if (node.getModuleName().equals(moduleName)) {
                root.remove(i);
                return true;
            }
        }
        return false;
    }

    public ItemNode getNode(ValueSymbol key) {
        for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            Object node = e.nextElement();
            // Nodes match by identity, not equals; the depth-first walk returns the first match,
            // or null when there is none.
            if (node instanceof ItemNode && ((ItemNode) node).getKey() == key) {
                return (ItemNode) node;
            }
        }
        return null;
    }
}
