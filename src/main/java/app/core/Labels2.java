/*
 * Both unscramble and getText return their argument exactly as given.
 */
package app.core;

public class Labels2 {
	public static String unscramble(String s) { return s; }
	public static String getText(String s) { return s; }
}
