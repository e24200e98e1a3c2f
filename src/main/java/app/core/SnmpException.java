package app.core;

/**
 * An SNMP request that could not be made or that the agent refused.
 */
public class SnmpException extends Exception {
    /**
     * The message is shown as it is, for example in the browser's output.
     */
    public SnmpException(String message) {
        super(message);
    }
}
