/*
 * Looks up localized strings by key in one resource bundle, loaded once when the class
 * initializes.
 */
package app.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BaseMessages {

	private static final String BUNDLE_NAME = "com.zallelix.common.base.messages";
	private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

	private BaseMessages() {
	}

	public static String getMessage(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back between exclamation marks, so key "x" gives "!x!" instead
			// of an exception.
			return '!' +key+ '!';
		}
	}
}
