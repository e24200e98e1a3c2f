/*
 * decodeString gives back the same string it receives, null included.
 */
package app.core;

public class KeywordTable {
	public static String decodeString(String s) { return s; }
}
