package app.core;

/**
 * The owner of ValueHolders.
 */
public interface ValueStore {
}
