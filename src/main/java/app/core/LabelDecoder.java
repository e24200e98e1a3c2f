/*
 * Its static decode method returns the given text unchanged.
 */
package app.core;

public class LabelDecoder {
	public static String decode(String s) { return s; }
}
