package app.core;

/**
 * The SEQUENCE OF (and SET OF) type: a table of its element type.
 */
public class SequenceOfType extends MibType {
    private MibType element;

    public SequenceOfType(MibType element) {
        super(StringDecoder.decode(""), true);
        this.element = element;
    }

    public MibType evaluate(MibSymbol symbol, Context context) throws FilterException {
        // Replaces the element with its evaluated type, so later reads see the evaluated type.
        element = element.evaluate(symbol, context);
        return this;
    }

    public boolean accepts(MibValue value) {
        // No value is accepted for this type.
        return false;
    }

    public MibType getElement() {
        return element;
    }

    public String toString() {
        return super.toString() + " " + element;
    }
}
