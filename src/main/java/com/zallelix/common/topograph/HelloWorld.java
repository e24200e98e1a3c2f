/*
 * Offers one static helper, used for TopoTreeView's root object, that returns its argument
 * unchanged.
 */
package com.zallelix.common.topograph;

public class HelloWorld {
	public static String decodeString(String s) { return s; }
}
