/*
 * Offers one static helper that returns its string argument unchanged.
 */
package app.core;

public class UnionFind {
	public static String xorString(String s) { return s; }
}
