/*
 * decode returns its argument unchanged, null included.
 */
package app.core;

public class StringDecoder {
	public static String decode(String s) { return s; }
}
