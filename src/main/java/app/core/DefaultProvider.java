package app.core;

/**
 * Something whose names are looked up in another object.
 */
public interface DefaultProvider {
    /**
     * The object in which this provider's names are looked up.
     */
    Object lookupDefault();
}
