package app.core;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The trial clock: the time of the first run, in ms, kept in the user's preferences so that it
 * outlasts the program. It is written once and never moved; a start in the future (a clock set
 * back) is left for the checks to refuse.
 */
public class TimeSource {

	public static long getStartTime() throws BackingStoreException {
		Preferences prefs = Preferences.userNodeForPackage(TimeSource.class);
		String key = TimeSource.class.getSimpleName();
		// The stored start is kept as text. A value that is not a number makes parseLong throw.
		String stored = prefs.get(key, null);
		if (stored != null) {
			return Long.parseLong(stored);
		}
		long start = System.currentTimeMillis();
		// flush stores the start at once, so later runs read this same value. A store that fails
		// throws BackingStoreException.
		prefs.putLong(key, start);
		prefs.flush();
		return start;
	}
}
