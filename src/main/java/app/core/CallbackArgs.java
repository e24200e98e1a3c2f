package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * An event: its name and its properties, given as key, value, key, value...
 */
public class CallbackArgs {
	private String name;
	private Map<Object, Object> properties = new HashMap<Object, Object>();

	public CallbackArgs(String name, Object... keysAndValues) {
		this.name = name;
		// Pairs are read in order; an odd trailing key is dropped, and a repeated key keeps its
		// last value.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			properties.put(keysAndValues[i], keysAndValues[i + 1]);
		}
	}

	public String getName() {
		return name;
	}

	public Object get(Object key) {
		return properties.get(key);
	}

	public static String text(String s) { return s; }
}
