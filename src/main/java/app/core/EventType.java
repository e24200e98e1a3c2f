package app.core;

/**
 * Names of graph events.
 */
public class EventType {
	/**
	 * Decoded once, when the class is initialised.
	 */
	public static final String CHANGE = StringDecoder.decode("");
}
