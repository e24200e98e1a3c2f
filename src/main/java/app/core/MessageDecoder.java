/*
 * decode returns the string it is given, unchanged.
 */
package app.core;

public class MessageDecoder {
	public static String decode(String s) { return s; }
}
