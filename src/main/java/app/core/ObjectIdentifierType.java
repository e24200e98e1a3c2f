/*
 * Models the OBJECT IDENTIFIER type: each instance is tagged OBJECT_IDENTIFIER, evaluation returns
 * it unchanged, and only CompositeNode values are accepted.
 */
package app.core;


/**
 * The OBJECT IDENTIFIER type
 */
public class ObjectIdentifierType extends MibType {
    public ObjectIdentifierType() {
        this(true);
    }

    private ObjectIdentifierType(boolean flag) {
        super(StringDecoder.decode(""), flag);
        setTag(true, TypeTag.OBJECT_IDENTIFIER);
    }

    /**
     * Returns this evaluator unchanged.
     */
    @Override
    public MibType evaluate(MibSymbol base, Context context) {
        return this;
    }

    @Override
    public MibType copy() {
        ObjectIdentifierType node = new ObjectIdentifierType(false);
        // Overwrites the default tag from the constructor with this instance's current tag, so the
        // copy keeps it.
        node.setTag(true, getTag());
        return node;
    }

    @Override
    public boolean accepts(MibValue entry) {
        return entry instanceof CompositeNode;
    }
}
