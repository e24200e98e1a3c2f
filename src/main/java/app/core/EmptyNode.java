package app.core;


/**
 * Representation of the evaluator of the empty network
 */
public class EmptyNode extends MibType {
    public EmptyNode() {
        this(true);
    }

    private EmptyNode(boolean flag) {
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
        EmptyNode node = new EmptyNode(false);
        node.setTag(true, getTag());
        return node;
    }

    @Override
    public boolean accepts(MibValue entry) {
        return entry instanceof CompositeNode;
    }
}
