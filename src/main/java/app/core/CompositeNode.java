package app.core;

import java.util.ArrayList;

/**
 * A node of the OID tree, the value of an OBJECT IDENTIFIER: its number under its parent,
 * its children in order, and the value symbol that names it.
 */
public class CompositeNode extends MibValue {
    private CompositeNode parent;
    private long number;
    private String label;
    private ValueSymbol owner;
    private ArrayList children = new ArrayList();

    public CompositeNode(CompositeNode parent, long number, String label) {
        super(label);
        this.parent = parent;
        this.number = number;
        this.label = label;
    }

    /**
     * A node is its own value: evaluating or copying returns the same node, which keeps its place
     * in the tree.
     */
    public MibValue evaluate(Context context, MibType type) {
        return this;
    }

    public MibValue copy() {
        return this;
    }

    public Object getValue() {
        return toString();
    }

    /** Leaves the tree once no symbol names it and it has no children. */
    public void close() {
        // Walks upward, removing each node that is left unnamed and childless. It stops at the
        // root or at the first node that still has a name or children, so a whole dead branch goes
        // at once.
        owner = null;
        CompositeNode node = this;
        while (node.parent != null && node.owner == null && node.children.isEmpty()) {
            node.parent.children.remove(node);
            node = node.parent;
        }
    }

    public int compareTo(Object obj) {
        if (!(obj instanceof CompositeNode)) {
            // Against any other kind of object, the dotted strings are compared as text.
            return toString().compareTo(obj.toString());
        }
        CompositeNode other = (CompositeNode) obj;
        long[] a = getNumbers();
        long[] b = other.getNumbers();
        for (int i = 0; i < a.length && i < b.length; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return a.length - b.length;
    }

    private long[] getNumbers() {
        // Counts the depth first, so the array can be filled from this node back to the root.
        int depth = 0;
        for (CompositeNode node = this; node != null; node = node.parent) {
            depth++;
        }
        long[] numbers = new long[depth];
        for (CompositeNode node = this; node != null; node = node.parent) {
            numbers[--depth] = node.number;
        }
        return numbers;
    }

    public ValueSymbol getOwner() {
        return owner;
    }

    public void setOwner(ValueSymbol owner) {
        this.owner = owner;
    }

    public CompositeNode getParent() {
        return parent;
    }

    public int size() {
        return children.size();
    }

    public CompositeNode getEntry(int index) {
        return (CompositeNode) children.get(index);
    }

    /** The child with this number, created in order if it is missing. */
    public CompositeNode getChild(long childNumber, String childLabel) {
        int i = 0;
        // Children stay sorted by number; a linear scan finds the match or the insertion point.
        while (i < children.size() && getEntry(i).number < childNumber) {
            i++;
        }
        if (i < children.size() && getEntry(i).number == childNumber) {
            CompositeNode child = getEntry(i);
            // An existing child keeps its label; a label is added only where none was set.
            if (child.label == null) {
                child.label = childLabel;
            }
            return child;
        }
        CompositeNode child = new CompositeNode(this, childNumber, childLabel);
        children.add(i, child);
        return child;
    }

    public long getNumber() {
        return number;
    }

    /** The name of the symbol that names it, else its label, else its number. */
    public String getName() {
        if (owner != null) {
            return owner.getName();
        }
        return (label != null) ? label : String.valueOf(number);
    }

    public boolean equals(Object obj) {
        // Equal when the number sequences match, whatever the labels or owners.
        return (obj instanceof CompositeNode) && compareTo(obj) == 0;
    }

    public int hashCode() {
        // Hashes the dotted string, which equal number sequences share, so it agrees with equals.
        return toString().hashCode();
    }

    /** The dotted OID. */
    public String toString() {
        // Recursive, so the root's number comes first, as in 1.3.6.1.
        return (parent == null) ? String.valueOf(number) : parent + "." + number;
    }
}
