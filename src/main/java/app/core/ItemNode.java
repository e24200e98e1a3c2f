package app.core;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the MIB browser's tree: a loaded module (level 1) or a value symbol of its OID
 * tree.
 */
public class ItemNode extends DefaultMutableTreeNode {
    private ModuleNode module;
    private ValueSymbol key;

    /**
     * A module node: its text is the module name and its key stays null.
     */
    public ItemNode(ModuleNode module) {
        super(module.getName());
        this.module = module;
    }

    /**
     * A symbol node; its module is the symbol's registry.
     */
    public ItemNode(ValueSymbol key) {
        super(key.getName());
        this.module = key.getRegistry();
        this.key = key;
    }

    /** The name of the module the node belongs to. */
    public String getModuleName() {
        return module.getName();
    }

    /** The value symbol, or null for a module node. */
    public ValueSymbol getKey() {
        return key;
    }

    /** The text shown for the node: its name and OID, then its description. */
    public String getKeyText() {
        if (key == null) {
            return module.getName() + "\n" + module.getFile();
        }
        MibType type = key.getType();
        String description = null;
        if (type instanceof ObjectType) {
            description = ((ObjectType) type).getDescription();
        } else if (type instanceof IndentedText) {
            description = ((IndentedText) type).getText();
        }
        // The description, when present, follows the name and OID after one blank line; without
        // one, nothing follows the OID.
        return key.getName() + " " + getDataText()
            + ((description == null) ? "" : "\n\n" + description);
    }

    /** The dotted OID, or an empty text for a module node. */
    public String getDataText() {
        // String.valueOf gives "null" for a symbol whose value is null.
        return (key == null) ? "" : String.valueOf(key.getMibValue());
    }

    /** The OBJECT-TYPE of the node, or null. */
    public ObjectType getEntry() {
        return (key != null && key.getType() instanceof ObjectType) ? (ObjectType) key.getType() : null;
    }
}
