/*
 * Looks up interface strings in one resource bundle, loaded once at class initialization. A
 * missing key returns the key wrapped in exclamation marks, for example "!ok!", instead of
 * throwing.
 */
package app.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Набор быстрого доступа к сообщениям на интерфейсе
 * 
 */
public class Messages {
    private static final String BUNDLE_NAME = "com.zallelix.common.topograph.messages"; //$NON-NLS-1$

    private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getMessage(String key) {
        try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
	        return '!' + key + '!';
		}
    }
}
