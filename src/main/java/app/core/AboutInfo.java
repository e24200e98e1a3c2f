package app.core;

/**
 * What the topology view's About item shows.
 */
public class AboutInfo {
	/**
	 * Static fields, set once when the class loads and read directly.
	 */
	public static String productName = StringDecoder.decode("");
	public static String version = StringDecoder.decode("");
	public static String copyright = StringDecoder.decode("");
}
