package app.core;

import java.util.ArrayList;
import java.util.Collection;


/**
 * A selector pointing to a MIB path, optionally restricted to a
 * list of child names.
 */
public class MibPathSelector implements Matchable {

    /** The base object collection. */
    private MibManager rules;

    /** The MIB node resolution. */
    private ModuleNode resolvedNode = null;

    /** The source file location. */
    private FileLineReader location;

    /** The path to identify. */
    private String path;

    /** The optional child name list. */
    private ArrayList children;

    /**
     * Creates a new MIB path selector.
     *
     * @param rules        the base object collection to use
     * @param location     the source file location
     * @param path         the target object path
     * @param children     the optional child names
     */
    public MibPathSelector(MibManager rules, FileLineReader location,
                           String path, ArrayList children) {
        this.rules = rules;
        this.location = location;
        this.path = path;
        this.children = children;
    }

    /**
     * Resolves the MIB path selector. This method will try to
     * resolve the path and each child name, and will report an error
     * if any of them fails to be resolved.
     *
     * @param context      the context to resolve against
     *
     * @throws FilterException if the MIB path couldn't be resolved
     */
    public void resolve(Context context) throws FilterException {
        String str;
        int lp;

        // Try and resolve the path
        resolvedNode = rules.findModule(path);
        if (resolvedNode == null) {
            str = TextDecoder.decode("") +
              path + StringDecoder.decode("");
            throw new FilterException(location, str);
        }

        // Check for children
        if (children != null) {
            for (lp = 0 ; lp < children.size() ; lp++) {
                if (resolvedNode.getPlugin(children.get(lp).toString()) == null)
                {
                    str = TextDecoder.decode("") +
                        children.get(lp) + StringDecoder.decode("") +
                        path + TextDecoder.decode("");
                    throw new FilterException(location, str);
                }
            }
        }
    }

    /**
     * Checks if the MIB path selector has any children.
     *
     * @return true if there are children, or
     *         false otherwise
     */
    public boolean hasChildren() {
        return children != null;
    }

    /**
     * Checks if the MIB path selector is resolved to a loaded module.
     *
     * @return true if the module is resolved, or
     *         false otherwise
     */
    public boolean isActive() {
        return resolvedNode != null;
    }

    /**
     * Returns the MIB path.
     *
     * @return the MIB path
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the resolved MIB node.
     *
     * @return the resolved MIB node
     */
    public ModuleNode getResolvedNode() {
        return resolvedNode;
    }

    /**
     * Returns the child names.
     *
     * @return a collection of child names, or
     *         null if no child names exist
     */
    public Collection getChildren() {
        return children;
    }

    /**
     * Finds a node by name in the resolved node. Unless child is set,
     * only names in the child list are accepted.
     *
     * @param ref          the node name
     * @param child        the child flag
     *
     * @return the node found, or
     *         null if no such node exists
     */
    @Override
    public MibSymbol resolve(String ref, boolean child) {
        if (resolvedNode == null) {
            return null;
        }
        if (!child &&
            children != null && !children.contains(ref)) {
            return null;
        }
        return resolvedNode.getPlugin(ref);
    }

    /**
     * Returns a string representation of this object.
     *
     * @return a string representation
     */
    @Override
    public String toString() {
        return path;
    }
}
