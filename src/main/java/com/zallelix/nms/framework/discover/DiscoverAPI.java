/*
 * Both decoders hand their argument back unchanged, null included.
 */
package com.zallelix.nms.framework.discover;

public class DiscoverAPI {
	public static String decodeString(String s) { return s; }
	public static String decode(String s) { return s; }
}
