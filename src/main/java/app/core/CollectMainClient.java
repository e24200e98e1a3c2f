/*
 * Provides decode, which hands back its argument unchanged.
 */
package app.core;

public class CollectMainClient {
	public static String decode(String s) { return s; }
}
