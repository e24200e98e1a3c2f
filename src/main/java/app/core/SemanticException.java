package app.core;

/**
 * A MIB construct that parses but means nothing valid.
 */
public class SemanticException extends FilterException {
    /**
     * Reports the message at the reader's location, like any FilterException.
     */
    public SemanticException(FileLineReader location, String message) {
        super(location, message);
    }
}
