package app.core;

/**
 * The MIB browser's labels: the display text of a key. No bundle holds browser labels, so the
 * text is the key.
 */
public class Labels {
    /**
     * Returns the key itself, so an unknown key shows as its own text.
     */
    public static String localize(String key) {
        return key;
    }
}
