/*
 * Both lookup and text hand back their argument unchanged.
 */
package app.core;

public class LookupStrings {
	public static String lookup(String s) { return s; }
	public static String text(String s) { return s; }
}
