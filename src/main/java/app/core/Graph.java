/*
 * decode returns its argument unchanged, so callers get exactly what they pass.
 */
package app.core;

public class Graph {
	public static String decode(String s) { return s; }
}
