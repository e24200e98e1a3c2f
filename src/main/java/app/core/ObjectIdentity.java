package app.core;


/**
 * An <code>ObjectIdentity</code> is the type of an OBJECT-IDENTITY: it carries
 * its status, its description and an optional reference.
 */
public class ObjectIdentity extends IndentedText
{
    /**
     * The TokenKind that owns this item.
     */
    private TokenKind _owner;

    /**
     * A detail string for the value being represented.
     */
    private String _detail;

    /**
     * Creates a new <code>ObjectIdentity</code> object.
     *
     * @param owner  a <code>TokenKind</code> value
     * @param label  a <code>String</code> value
     * @param detail a <code>String</code> value
     */
    public ObjectIdentity(TokenKind owner, String label, String detail)
    {
        // The label becomes the identifier held by the base class. Owner and detail are stored as
        // given; detail may be null.
        super(PrimaryType.decode(""), label);
        _owner = owner;
        _detail = detail;
    }

    /**
     * Evaluate this value in the context of the node.
     *
     * @param node    the MibSymbol to be evaluated
     * @param context current context.
     * <p/>
     * If the node is not a ValueSymbol, an exception is thrown.
     */
    @Override
    public MibType evaluate(MibSymbol node, Context context)
            throws FilterException
    {
        // Nothing is resolved here. The check only rejects symbols that are not ValueSymbol
        // instances; otherwise the same instance is returned.
        if (!(node instanceof ValueSymbol))
            throw new FilterException(node.getNode(),
                    new StringBuilder(StringDecoder.decode(""))
                            .append(getText())
                            .append(PrimaryType.decode("")).toString());

        return this;
    }

    /**
     * Determine if the label can accept this node or not.
     *
     * @param node node to test.
     * @return true if the node is a LiteralNode.
     */
    @Override
    public boolean accepts(MibValue node)
    {
        return node instanceof CompositeNode;
    }

    /**
     * Get the TokenKind to which this label belongs.
     *
     * @return owner.
     */
    public TokenKind getOwner()
    {
        return _owner;
    }

    /**
     * Get the detail.
     *
     * @return detail.
     */
    public String getDetail()
    {
        return _detail;
    }

    /**
     * Get a string representation of the value tied to this
     * label.
     *
     * @return string.
     */
    @Override
    public String toString()
    {
        // Output order is the base text, then the owner, then the prefixed lines, then the detail
        // when present, then a closing piece.
        StringBuffer s = new StringBuffer();
        s.append(super.toString());
        s.append(StringDecoder.decode(""));
        s.append(PrimaryType.decode(""));
        s.append(_owner);
        s.append(StringDecoder.decode(""));
        s.append(prefixLines(PrimaryType.decode("")));
        // A null detail skips both its separator and its value.
        if (_detail != null)
        {
            s.append(StringDecoder.decode(""));
            s.append(_detail);
        }
        s.append(PrimaryType.decode(""));
        return s.toString();
    }
}
