package app.core;

/**
 * The application's integrity code, which TopoGraphMouseHandler checks.
 */
public class AppInfo {
	/**
	 * Set once when the class loads and read directly.
	 */
	public static String code = StringDecoder.decode("");
}
