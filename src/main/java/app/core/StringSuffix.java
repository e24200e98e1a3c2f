/*
 * getSuffix returns its whole argument unchanged, not a part of it.
 */
package app.core;

public class StringSuffix {
	public static String getSuffix(String s) { return s; }
}
