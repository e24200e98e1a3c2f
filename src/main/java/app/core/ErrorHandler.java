package app.core;

/**
 * A MIB value. It is initialised by evaluate() against the type it is given for.
 */
public abstract class ErrorHandler implements Comparable {
    private String name;

    public ErrorHandler(String name) {
        this.name = name;
    }

    public abstract ErrorHandler evaluate(Context context, AccessFlags type)
        throws FilterException;

    public abstract ErrorHandler copy();

    public abstract Object getValue();

    /** Releases what the value holds. */
    public void close() {
    }

    public String getName() {
        return name;
    }
}
