package app.core;

public class CallbackArgs {
	public static String text(String s) { return s; }
}
