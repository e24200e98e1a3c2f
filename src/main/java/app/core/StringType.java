/*
 * Models the string MIB type with an optional Constraint. A value is accepted by its node class
 * alone, and it matches only if the constraint, when there is one, also matches. Copies carry the
 * tag and can take another constraint.
 */
package app.core;

/**
 * The OCTET STRING (and BIT STRING) type, with its optional constraint.
 */
public class StringType extends MibType {
    private Constraint delegate;

    public StringType(Constraint delegate) {
        this(true, delegate);
    }

    private StringType(boolean primitive, Constraint delegate) {
        super(StringDecoder.decode(""), primitive);
        this.delegate = delegate;
        // The tag is universal class 0, number 4, the ASN.1 OCTET STRING tag.
        setTag(true, new TypeTag(0, 4));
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
        // A null delegate means there is no constraint, so every accepted value matches.
        return accepts(value) && (delegate == null || delegate.matches(value));
    }

    public MibType copy() {
        return copyWithFilter(delegate);
    }

    public MibType copyWithFilter(Constraint filter) {
        // The private constructor sets the default tag, and setTag then replaces it with this
        // type's current tag, so a changed tag survives the copy.
        StringType node = new StringType(false, filter);
        node.setTag(true, getTag());
        return node;
    }

    public Constraint getDelegate() {
        return delegate;
    }

    public String toString() {
        return (delegate == null) ? super.toString() : super.toString() + " (" + delegate + ")";
    }
}
