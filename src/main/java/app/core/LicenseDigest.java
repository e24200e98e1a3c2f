package app.core;

/**
 * Keeps the digest that the topology licence's configuration expects (LicenseManager.loadConfig).
 */
public class LicenseDigest {
	/**
	 * Null until register is called; each later call replaces it.
	 */
	private static String expected = null;

	public static void register(String digest) {
		expected = digest;
	}
}
