/*
 * Both decode and unscramble return the given string itself, unchanged.
 */
package app.core;

public class Literals {
	public static String decode(String s) { return s; }
	public static String unscramble(String s) { return s; }
}
