package app.core;

/**
 * A MIB value. It is initialised by evaluate() against the type it is given for.
 */
public abstract class MibValue implements Comparable {
    private String name;

    public MibValue(String name) {
        this.name = name;
    }

    /**
     * Returns the evaluated value, which may be another object: a reference returns the value it
     * names.
     */
    public abstract MibValue evaluate(Context context, MibType type)
        throws FilterException;

    public abstract MibValue copy();

    public abstract Object getValue();

    /** Releases what the value holds. */
    public void close() {
    }

    public String getName() {
        return name;
    }
}
