package app.core;

/**
 * A type that stands for another one.
 */
public interface WrapperNode {
    /**
     * Returns the wrapped type, to be used in place of this one.
     */
    MibType unwrap();
}
