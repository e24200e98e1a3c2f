/*
 * Offers two static helpers, each returning its string argument unchanged.
 */
package app.core;

public class ValueKeys {
	public static String decodeString(String s) { return s; }
	public static String decode(String s) { return s; }
}
