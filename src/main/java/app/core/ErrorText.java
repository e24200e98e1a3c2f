/*
 * Both static methods hand back the given text unchanged, null included.
 */
package app.core;

public class ErrorText {
	public static String getText(String s) { return s; }

	public static String text(String s) { return s; }
}
