/*
 * decode hands back its argument unchanged, so null stays null.
 */
package app.core;

public class PrimaryType {
	public static String decode(String s) { return s; }
}
