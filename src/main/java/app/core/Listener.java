/*
 * Text helper whose text method returns its argument unchanged.
 */
package app.core;

public class Listener {
	public static String text(String s) { return s; }
}
