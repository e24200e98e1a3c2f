package app.core;

/**
 * A key and its value in a nested value map.
 */
public interface Slot {
    /**
     * The key naming this entry within its nested value map.
     */
    Object getKey();

    Object getValue();
}
