package app.core;

/**
 * A scope where symbols are looked up by name.
 */
public interface Matchable {
    /**
     * MibManager's version ignores child and returns null for an unknown name.
     */
    MibSymbol resolve(String name, boolean child);
}
