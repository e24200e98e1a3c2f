package app.core;

/**
 * The OCTET STRING (and BIT STRING) type, with its optional constraint.
 */
public class FilterChainNode extends MibType {
    private Visitor delegate;

    public FilterChainNode(Visitor delegate) {
        this(true, delegate);
    }

    private FilterChainNode(boolean primitive, Visitor delegate) {
        super(StringDecoder.decode(""), primitive);
        this.delegate = delegate;
        setAccess(true, new AccessMode(0, 4));
    }

    public MibType evaluate(MibSymbol symbol, Context context) throws FilterException {
        if (delegate != null) {
            delegate.visit(this, context);
        }
        return this;
    }

    public boolean accepts(MibValue value) {
        return value instanceof TextNode || value instanceof HexLiteral
            || value instanceof PaddedBinaryValue;
    }

    public boolean matches(MibValue value) {
        return accepts(value) && (delegate == null || delegate.matches(value));
    }

    public MibType copy() {
        return copyWithFilter(delegate);
    }

    public MibType copyWithFilter(Visitor filter) {
        FilterChainNode node = new FilterChainNode(false, filter);
        node.setAccess(true, getAccess());
        return node;
    }

    public Visitor getDelegate() {
        return delegate;
    }

    public String toString() {
        return (delegate == null) ? super.toString() : super.toString() + " (" + delegate + ")";
    }
}
