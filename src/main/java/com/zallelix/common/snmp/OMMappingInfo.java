package com.zallelix.common.snmp;

public class OMMappingInfo {
	public static String IiIIiiiIIii(String s) { return s; }

	public static String decodeText(String s) { return s; }
}
