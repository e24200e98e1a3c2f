package app.core;

/**
 * A constraint on the values of a type.
 */
public interface Constraint {
    /**
     * Only visit declares the checked FilterException.
     */
    void visit(MibType type, Context context) throws FilterException;

    boolean validate(MibType type);

    boolean matches(MibValue value);
}
