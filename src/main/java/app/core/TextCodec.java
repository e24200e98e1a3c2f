/*
 * decode and decodeString both return their argument unchanged.
 */
package app.core;

public class TextCodec {
	public static String decode(String s) { return s; }
	public static String decodeString(String s) { return s; }
}
