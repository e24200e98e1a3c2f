package app.core;

import java.util.ArrayList;

/**
 * A MIB type. It is initialised by evaluate() once its symbol is resolved; copies keep its
 * tags and are refined by a constraint or by named values.
 */
public abstract class MibType {
    private String name;
    private boolean primitive;
    private TypeTag tag;
    private TypeSymbol holder;

    public MibType(String name, boolean primitive) {
        this.name = name;
        this.primitive = primitive;
    }

    public abstract MibType evaluate(MibSymbol symbol, Context context)
        throws FilterException;

    /** Whether a value of this kind fits the type. */
    public boolean accepts(MibValue value) {
        // accepts defers to matches, which is false here, so this type accepts no value unless a
        // subclass overrides one of them.
        return matches(value);
    }

    /** Whether a value fits the type and its constraints. */
    public boolean matches(MibValue value) {
        return false;
    }

    /**
     * Unless overridden, each copy method throws, with the type name as the message.
     */
    public MibType copy() throws UnsupportedOperationException {
        throw new UnsupportedOperationException(name);
    }

    public MibType copyWithFilter(Constraint filter) throws UnsupportedOperationException {
        throw new UnsupportedOperationException(name);
    }

    public MibType copyWithBindings(ArrayList bindings) throws UnsupportedOperationException {
        throw new UnsupportedOperationException(name);
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the outermost tag: an implicit tag replaces the current one, an explicit tag
     * wraps it.
     */
    public void setTag(boolean implicit, TypeTag tag) {
        // Explicit: a new tag wraps the current chain as its next, and the given tag object is
        // left unchanged. Implicit: the given tag replaces the whole chain, and null clears it.
        // Example: a chain (0, 2) tagged explicitly with (1, 1) becomes (1, 1) then (0, 2), but
        // tagged implicitly it becomes (1, 1) alone.
        if (!implicit && tag != null) {
            tag = new TypeTag(tag.getCategory(), tag.getNumber());
            tag.setNext(this.tag);
        }
        this.tag = tag;
    }

    public TypeTag getTag() {
        return tag;
    }

    /** Whether the type carries this tag, outermost or wrapped. */
    public boolean hasTag(int category, int number) {
        // Walks from the outermost tag inwards through next.
        for (TypeTag tag = this.tag; tag != null; tag = tag.getNext()) {
            if (tag.getCategory() == category && tag.getNumber() == number) {
                return true;
            }
        }
        return false;
    }

    /** The type symbol this type was referenced through, or null. */
    public TypeSymbol getHolder() {
        return holder;
    }

    public void setHolder(TypeSymbol holder) {
        this.holder = holder;
    }

    public String toString() {
        return name;
    }
}
