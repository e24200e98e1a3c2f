package app.core;

/**
 * A constraint on the values of a type.
 */
public interface Visitor {
    void visit(AccessFlags type, Context context) throws FilterException;

    boolean validate(AccessFlags type);

    boolean matches(MibValue value);
}
