/*
 * Represents one loaded module, holding child path selectors and plugin symbols added through
 * addChild and addPlugin, all tied to a shared Context that collects errors. The expected order is
 * to add items, then call initChildren to resolve selectors and initPlugins to evaluate symbols.
 * Each init step processes every item, records failures in the Context, and throws LoadException
 * only afterwards if the error count grew. initPlugins also builds the key index used by
 * getNodeByName, getNodeByKey and findNearestNode. release empties and nulls every collection,
 * after which the node cannot be used. Equality and hashing go by the module name.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ModuleNode implements Matchable {
    private File file;
    private MibManager config;
    private Context context;
    private boolean loaded;
    private String name;
    private int level;
    private String label;
    private String version;
    private ArrayList children;
    private ArrayList plugins;
    private HashMap pluginsByName;
    private HashMap nodesByKey;

    /**
     * Level starts at 1, and name, label and version start as null; the name must be set before
     * hashCode or equals(String) are used, since both dereference it.
     */
    public ModuleNode(File file, MibManager config, Context context) {
        this.loaded = false;
        this.name = null;
        this.level = 1;
        this.label = null;
        this.version = null;
        this.children = new ArrayList();
        this.plugins = new ArrayList();
        this.pluginsByName = new HashMap();
        this.nodesByKey = new HashMap();
        this.file = file;
        this.config = config;
        this.context = context;
    }

    public void initChildren() throws LoadException {
        // Compares counts before and after rather than checking for zero, so errors already in the
        // Context before this call do not cause a throw.
        int errorCount = this.context.getErrorCount();
        int i=0;
        while(i<this.children.size()){
            MibPathSelector temp = (MibPathSelector) this.children.get(i);
            // A failing selector is recorded and the loop continues, so every error is reported
            // together instead of stopping at the first.
            try{
                temp.resolve(this.context);
            }catch(FilterException exc){
                this.context.addError(exc.getCode(), exc.getMessage());
            }
            i++;
        }
        if (errorCount != this.context.getErrorCount()) {
            throw new LoadException(this.context);
        }
    }

    public void initPlugins() throws LoadException {
        int errorCount = this.context.getErrorCount();
        int i=0;
        while(i<this.plugins.size()){
            MibSymbol plugin = (MibSymbol) this.plugins.get(i);
            try{
                plugin.evaluate(this.context);
            }catch(FilterException exc){
                this.context.addError(exc.getCode(), exc.getMessage());
            }
            // nodesByKey is filled only here, so the key lookups find nothing before initPlugins
            // has run.
            if (plugin instanceof ValueSymbol){
                ValueSymbol node = (ValueSymbol) plugin;
                if ((node.getMibValue() instanceof NumericValue) || (node.getMibValue() instanceof CompositeNode)) {
                    // The key is the value's toString; when two plugins produce the same string,
                    // the later one replaces the earlier.
                    this.nodesByKey.put(node.getMibValue().toString(), plugin);
                }
            }
            i++;
           
        }
        if (errorCount != this.context.getErrorCount()) {
            throw new LoadException(this.context);
        }
    }

    /**
     * Calls reset on each symbol before clearing the lists; afterwards every method that touches
     * the collections throws NullPointerException.
     */
    public void release() {
        this.config = null;
        this.context = null;
        if (this.children != null) {
            this.children.clear();
        }
        this.children = null;
        if (this.plugins != null) {
            int i = 0;
            while(i<this.plugins.size()){
				MibSymbol symbol = (MibSymbol) this.plugins.get(i++);
				symbol.reset();
			}
            this.plugins.clear();
        }
        this.plugins = null;
        if (this.pluginsByName != null) {
            this.pluginsByName.clear();
        }
        this.pluginsByName = null;
        if (this.nodesByKey != null) {
            this.nodesByKey.clear();
        }
        this.nodesByKey = null;
    }

    /**
     * A String matches the name and a File matches the file when one is set; for another
     * ModuleNode it calls other.equals(this.name), which takes the String branch, so two nodes are
     * equal when their names are equal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            return this.name.equals(obj);
        }
        if (this.file != null && (obj instanceof File)) {
            return this.file.equals(obj);
        }
        if (obj instanceof ModuleNode) {
            return obj.equals(this.name);
        }
        return false;
    }

    /**
     * Hashes the name, consistent with the name-based equality above; throws when the name is
     * still null.
     */
    public int hashCode() {
        return this.name.hashCode();
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setLoaded(boolean loaded2) {
        this.loaded = loaded2;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Derives the file from the name only when the constructor was given no file.
     */
    public void setName(String name2) {
        this.name = name2;
        if (this.file == null) {
            this.file = new File(name2);
        }
    }

    public File getFile() {
        return this.file;
    }

    public MibManager getConfig() {
        return this.config;
    }

    public Context getContext() {
        return this.context;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level2) {
        this.level = level2;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version2) {
        this.version = version2;
    }

    public Collection getActiveChildren() {
        ArrayList active = new ArrayList();
        int i=0;
        while(i<this.children.size()){
            MibPathSelector temp = (MibPathSelector) this.children.get(i);
            if(temp.isActive()){
                active.add(temp);
            }
            i++;
        }
        return active;
    }

    /**
     * Case-insensitive match on each selector's path; the first match in insertion order wins, and
     * null is returned when none matches.
     */
    public MibPathSelector findChild(String path) {
        int i=0;
        while(i<this.children.size()){
            MibPathSelector temp = (MibPathSelector) this.children.get(i);
            if(temp.getPath().toLowerCase().equals(path.toLowerCase())){
                return temp;
            }
            i++;
        }
        return null;
    }

    /**
     * Collects the other modules of the same MibManager that have a child selector whose path
     * equals this module's name, case-insensitively; the identity check keeps this node out of its
     * own result.
     */
    public ModuleNode[] getPeers() {
        ArrayList peers = new ArrayList();
        ModuleNode[] nodes = this.config.getModules();
        int i=0;
        while(i<nodes.length) {
            if (nodes[i] != this && nodes[i].findChild(this.name) != null) {
                peers.add(nodes[i]);
            }
            i++;
        }
        ModuleNode[] result = new ModuleNode[peers.size()];
        peers.toArray(result);
        return result;
    }

    public Collection getPluginList() {
        return this.plugins;
    }

    public MibSymbol getPlugin(String name2) {
        return (MibSymbol) this.pluginsByName.get(name2);
    }

    public ValueSymbol getNodeByName(String key) {
        return(ValueSymbol) this.nodesByKey.get(key);
    }

    public ValueSymbol getNodeByKey(CompositeNode key) {
        return(ValueSymbol) this.nodesByKey.get(key.toString());
    }

    /**
     * For example, "a.b.c" tries "a.b.c", then "a.b", then "a"; "a" has no dot, so lastIndexOf
     * gives -1 and the method returns null. A name whose only dot is at index 0 also stops there.
     */
    public ValueSymbol findNearestNode(String name2) {
        while (true) {
            ValueSymbol node = getNodeByName(name2);
            if (node != null) {
                return node;
            }
            // drop the last dotted segment and try again
            int pos = name2.lastIndexOf(".");
            if (pos > 0) {
                name2 = name2.substring(0, pos);
            }
            if (pos <= 0) {
                return null;
            }
        }
    }

    /**
     * Starts from the first ValueSymbol in plugin order and climbs getParentNode while the
     * parent's registry equals the current node's; it returns the last node reached, or null when
     * there is no ValueSymbol.
     */
    public ValueSymbol findTopmostNode() {
        ValueSymbol node = null;
        ValueSymbol parent = null;
        int j=0;
        int i=0;
        while(j<this.plugins.size()){
            if (this.plugins.get(i) instanceof ValueSymbol) {
                node = (ValueSymbol) this.plugins.get(i);
                break;
            }
            i++;
            // The loop condition tests j, so j is kept equal to i to bound the scan by the list
            // size.
            j=i;
        }
        // climb while the parent shares the same key
        while (node != null && (parent = node.getParentNode()) != null) {
            if (node.getRegistry().equals(parent.getRegistry())) {
                node = parent;
            } else {
                return node;
            }
        }
        return node;
    }

    /**
     * A duplicate name stays twice in the list, but the name map keeps only the latest plugin.
     */
    public void addPlugin(MibSymbol plugin) {
        this.plugins.add(plugin);
        this.pluginsByName.put(plugin.getName(), plugin);
    }

    public void addChild(MibPathSelector child) {
        this.children.add(child);
    }

    /**
     * Ignores the recursive flag and looks only at this module's plugins by exact name.
     */
    @Override
    public MibSymbol resolve(String name2, boolean recursive) {
        return getPlugin(name2);
    }
    
    public String toString() {
        return getName();
    }
}
