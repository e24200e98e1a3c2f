/*
 * Looks up localized strings by key in one resource bundle, which is loaded once when the class
 * initializes.
 */
package app.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TextFormatter {

	private static final String BUNDLE_NAME = "com.zallelix.common.snmp.messages";
	private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

	private TextFormatter() {
	}

	public static String format(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// An absent key is returned between exclamation marks, so key "x" gives "!x!" and no
			// exception is thrown.
			return '!' +key+ '!';
		}
	}
}
