package app.core;

/**
 * A tree seen by a ValueLookup.
 */
public interface TreeAdapter {
}
