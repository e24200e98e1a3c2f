package com.zallelix.nms.framework.discover;

public class DeviceInfo {
	public static String decodeString(String s) { return s; }

	public static String decodeText(String s) { return s; }
}
