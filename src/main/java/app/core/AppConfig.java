/*
 * Loads a properties file once, when the class is initialized, and copies its entries into public
 * static fields that other code reads directly. The loaded Properties are kept in
 * SysParam.properties, so a set that is already there is reused instead of the file. The file
 * comes from a classpath resource, or from a URL built from a system property when that resource
 * cannot be opened. Any failure while loading or checking values prints a message and stack trace,
 * then calls System.exit(0). buildSignature joins the loaded values in a fixed order.
 */
package app.core;

import com.zallelix.common.base.SysParam;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class AppConfig {
	public static long pollIntervalMs = 0;

	public static String secretKey = "";

	public static String signingKey = "";

	public static String expiryDate = "";

	public static String hostName = "";

	public static String serverAddress = "";

	public static String serverPort = "";

	public static String userName = "";

	public static String password = "";

	public static String databaseUrl = "";

	public static String environmentName = "";

	public static long maxRetries = 0;

	public static String region = "";

	public static String licenseOwner = "";

	public static String contactEmail = "";

	public static String productCode = "";

	public static long connectTimeoutMs = 0;

	public static String proxyHost = "";

	public static String proxyPort = "";

	public static String logDirectory = "";

	public static String buildNumber = "";

	public static String releaseChannel = "";

	public static String vendorId = "";

	static {
		try {
			final Properties properties = new Properties();
			// Only the first load reads the file; after that the shared Properties are reused, so
			// values already in SysParam.properties take precedence.
			if (SysParam.properties == null) {
				final URL resource = AppConfig.class
						.getClassLoader().getResource(StringDecoder.decode(""));
				URL url;
				// Use the classpath resource if it can be opened, otherwise a path based on a system property
				try {
					// Opening the stream only checks that the resource is readable; a null
					// resource throws NullPointerException, which also leads to the fallback
					// branch.
					resource.openStream();
					url = resource;
				} catch (Exception ex) {
					final String property = System.getProperty(StringDecoder.decode(""));
					// A missing system property turns into the text "null" inside the URL rather
					// than throwing here.
					url = new URL(
							String.valueOf(property)
									+ StringDecoder.decode(""));
				}
				final InputStream openStream = url.openStream();
				final InputStream inputStream = openStream;
				properties.load(inputStream);
				inputStream.close();
				// Set only after a complete read, so a failed read leaves SysParam.properties
				// null.
				SysParam.properties = properties;
			}
			final Properties properties2 = SysParam.properties;
			final String s = "";
			final String s2 = "";
			final String s3 = "";
			// Each value is re-encoded with new String(getBytes(s), s2); a missing key gives null
			// and a NullPointerException, and non-numeric text gives a NumberFormatException, and
			// both reach the catch that exits.
			maxRetries = Long.parseLong(new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2));
			pollIntervalMs = Long.parseLong(new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2));
			connectTimeoutMs = Long.parseLong(new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2));
			proxyHost = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			proxyPort = new String(
					properties2.getProperty(StringDecoder.decode(""))
							.getBytes(s), s2);
			logDirectory = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			secretKey = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			// Keeps only the first 32 characters, so a 40-character value keeps characters 0 to
			// 31; a value shorter than 32 makes substring throw, which also exits.
			secretKey = secretKey.substring(0, 32);
			signingKey = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			signingKey = signingKey.substring(0, 32);
			hostName = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			serverAddress = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			serverPort = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			userName = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			password = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			databaseUrl = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			environmentName = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			productCode = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			region = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			licenseOwner = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			expiryDate = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			// A non-empty expiry date must match the configured date format
			if (!expiryDate.equalsIgnoreCase(s3)) {
				final DateFormat dateFormat = new SimpleDateFormat(
						StringDecoder.decode(""));
				final DateFormat dateFormat2 = dateFormat;
				// Called only for its exception: text whose start does not fit the pattern throws
				// ParseException and exits, while the parsed date is dropped and expiryDate keeps
				// its text.
				dateFormat2.parse(expiryDate);
			}
			contactEmail = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			buildNumber = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			releaseChannel = new String(properties2
					.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
			vendorId = new String(properties2.getProperty(StringDecoder.decode(""))
					.getBytes(s), s2);
		} catch (Exception ex2) {
			// Every loading exception ends here: the message and stack trace are printed, then the
			// process stops with status 0.
			System.out.println(StringDecoder.decode(
					"") + ex2.getMessage());
			ex2.printStackTrace();
			System.exit(0);
		}
	}
	
	/**
	 * Joins the settings into one string in a fixed order and ends with a system property, so
	 * reordering, adding or removing a field changes every result. Numbers are appended as decimal
	 * text (maxRetries 3 adds "3"), and environmentName is lower-cased so its case has no effect.
	 */
	public static String buildSignature() {
		// When this property is absent it is null and is appended as the text "null".
		final String property = System.getProperty(new String(""));
		
		String signature = region;
		final String head = signature;
		
		signature = String.valueOf(head)+licenseOwner;
		signature = String.valueOf(signature)+environmentName.toLowerCase();
		signature = String.valueOf(signature)+databaseUrl;
		signature = String.valueOf(signature)+password;
		signature = String.valueOf(signature)+proxyPort;
		signature = String.valueOf(signature)+buildNumber;
		signature = String.valueOf(signature)+releaseChannel;
		signature = String.valueOf(signature)+vendorId;
		signature = String.valueOf(signature)+contactEmail;
		signature = String.valueOf(signature)+expiryDate;
		signature = String.valueOf(signature)+productCode;
		signature = String.valueOf(signature)+connectTimeoutMs;
		signature = String.valueOf(signature)+proxyHost;
		signature = String.valueOf(signature)+logDirectory;
		signature = String.valueOf(signature)+serverAddress;
		signature = String.valueOf(signature)+hostName;
		signature = String.valueOf(signature)+serverPort;
		signature = String.valueOf(signature)+userName;
		signature = String.valueOf(signature)+pollIntervalMs;
		signature = String.valueOf(signature)+maxRetries;
		signature = String.valueOf(signature)+property;
		
		final String s = signature;
		return s;
	}
	
	/**
	 * Calling any static method here first runs the static loader, so a bad configuration exits
	 * before anything is printed.
	 */
	public static void printBanner() {
		System.out
				.println(StringDecoder.decode(""));
		System.out
				.println(StringDecoder.decode(""));
	}
}
