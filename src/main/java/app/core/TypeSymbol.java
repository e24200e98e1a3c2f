package app.core;



/**
 * A type symbol: a named type.
 */
public class TypeSymbol extends MibSymbol {

    /** The referenced value type. */
    private MibType ruleRef;

    /**
     * Creates a new node.
     *
     * @param location     the source file location
     * @param parent       the parent node
     * @param name         the node name
     * @param ruleRef      the referenced value type
     */
    public TypeSymbol(FileLineReader location, ModuleNode parent,
                          String name, MibType ruleRef) {
        super(location, parent, name);
        this.ruleRef = ruleRef;
    }

    /**
     * Evaluates the node against a context. Errors are reported to
     * the context and clear the type reference.
     *
     * @param context      the context to evaluate
     *
     * @throws FilterException if the evaluation failed or the
     *            evaluation should be aborted
     */
    @Override
    public void evaluate(Context context) throws FilterException {

        // Evaluate rule expression
        if (ruleRef != null) {
            try {
                // The rule is replaced by its evaluated form, which may be a different object.
                ruleRef = ruleRef.evaluate(this, context);
            } catch (FilterException ex) {
                // A failure is recorded in the context instead of being rethrown. The rule is then
                // cleared, so getRule returns null afterwards.
                context.addError(ex.getCode(),
                                 ex.getMessage());
                ruleRef = null;
            }
        }
    }

    /**
     * Clears the type reference.
     */
    @Override
    public void reset() {
        // After a reset getRule returns null until a new rule is set.
        ruleRef = null;
    }

    /**
     * Returns the referenced value type.
     *
     * @return the referenced value type
     */
    public MibType getRule() {
        return ruleRef;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return a string representation
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(StringDecoder.decode(""));
        buffer.append(getName());
        buffer.append(StringDecoder.decode(""));
        buffer.append(getRule());
        return buffer.toString();
    }
}
