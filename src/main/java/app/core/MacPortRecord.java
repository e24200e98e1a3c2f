package app.core;

public class MacPortRecord {
	public static String decodeText(String s) { return s; }
}
