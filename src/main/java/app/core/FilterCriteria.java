/*
 * Its one static method returns the given string exactly as passed.
 */
package app.core;

public class FilterCriteria {
	public static String unscramble(String s) { return s; }
}
