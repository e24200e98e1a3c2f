/*
 * Loads licence fields from the shared props object into static fields, checks them, and gates
 * creation of a graph layout cache on the result. The first verify call, and every later call
 * until initCache succeeds, runs the full chain. loadConfig reads and re-encodes each property.
 * checkDigest hashes a fingerprint of those fields against the stored digest. checkEdition looks
 * for the category in moduleInfo, and checkExpiry compares the date with the clock. Each call ends
 * with checkCount. props must be set before the first call; a null props or a missing key throws
 * inside loadConfig and makes verify return false.
 */
package app.core;

import com.zallelix.common.base.SysParam;
import com.zallelix.common.topograph.TopoDataSource;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphModel;



public class LicenseManager
{
	/**
	 * A value of -1 means unlimited; the getters below turn it into Long.MAX_VALUE, and checkCount
	 * accepts any count when it is -1.
	 */
	public static long maxUsers = 0;
	/**
	 * Cleared only by initCache, so verify alone repeats the whole load and check each time it is
	 * called.
	 */
	private static boolean pendingCheck = true;
	public static Properties props = null;
	public static String expectedDigest = "";
	public static String productCode = "";
	public static String expiryDate = "";
	public static String clientName = "";
	public static String licenseHolder = "";
	public static String footer = "";
	public static String edition = "";
	public static String productVersion = "";
	public static String serialNumber = "";
	public static String moduleInfo = "";
	public static String licenseType = "";
	public static long maxDevices = 0;
	public static String ownerEmail = "";
	public static String contactInfo = "";
	public static String companyName = "";
	public static long maxNodes = 0;
	public static String licenseVersion = "";
	public static String hostPrefix = "";
	public static String checksum = "";
	public static String serverHost = "";
	public static String timeZone = "";
	public static String hostName = "";
	public static String serverIdentity = null;

	public static long getMaxUsers()
	{
		// Example: maxUsers of -1 gives Long.MAX_VALUE, and 25 gives 25.
		if (-1L == maxUsers) {
			return Long.MAX_VALUE;
		}
		return maxUsers;
	}

	public static long getMaxNodes()
	{
		if (-1L == maxNodes) {
			return Long.MAX_VALUE;
		}
		return maxNodes;
	}

	public static String getLicenseVersion()
	{
		return licenseVersion;
	}

	public static String getHostPrefix()
	{
		return hostPrefix;
	}

	/** The licence clock (LicenseGate.currentTimeMillis). */
	public static long currentTime()
	{
		return System.currentTimeMillis();
	}

	/**
	 * Runs the full check with category 1 and count 0, so the count test passes for any maxUsers
	 * of 0 or more, or -1. On success it creates the cache with a fresh JGraph model and skips
	 * full checks from then on.
	 */
	public static boolean initCache(TopoDataSource ds)
	{
		if (verify(1, 0, null))
		{
			ds.cache = new GraphLayoutCache(new DefaultGraphModel(), new DefaultCellViewFactory(), true);
			pendingCheck = false;
			return true;
		}
		return false;
	}

	public static boolean verify(int category, int value, Object extra)
	{
		// After initCache, only the count is checked against the maxUsers already loaded.
		if (!pendingCheck) {
			return checkCount(value);
		}
		// Short-circuit order matters: the digest and later checks read fields that loadConfig has
		// just filled.
		if ((!loadConfig()) || (!checkDigest()) || (!checkEdition(category)) || (!checkExpiry())) {
			return false;
		}
		return checkCount(value);
	}

	private static boolean checkDigest()
	{
		try
		{
			// The fingerprint includes hostName as it stands now; hostName is then emptied, so any
			// later fingerprint sees it blank.
			String good = digestHex(buildFingerprint());
			boolean ok = expectedDigest.equals(good);
			hostName = "";
			if (!ok) {
				System.out.println(BaseMessages.getMessage(StringDecoder.decode("")));
			} else {
				return true;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}

	private static boolean checkEdition(int category)
	{
		// Decimal text of the category: category 3 becomes "3" and passes if moduleInfo contains
		// "3" anywhere, ignoring case.
		String tag = category + "";
		try
		{
			if (moduleInfo.toUpperCase().indexOf(tag.toUpperCase()) >= 0) {
				return true;
			}
			// For one special tag, a module marker must be present and two classes must load; the
			// first marker also needs serverIdentity to be non-null.
			if (tag.equalsIgnoreCase(StringDecoder.decode(""))) {
				if (moduleInfo.toUpperCase().indexOf(StringDecoder.decode("")) >= 0)
				{
					try
					{
						Class.forName(StringDecoder.decode(""));
						Class.forName(StringDecoder.decode(""));
						if (serverIdentity != null) {
							return true;
						}
					}
					catch (Throwable localThrowable) {}
				}
				else if (moduleInfo.toUpperCase().indexOf(StringDecoder.decode("")) >= 0) {
					try
					{
						Class.forName(StringDecoder.decode(""));
						Class.forName(StringDecoder.decode(""));
						return true;
					}
					catch (Throwable localThrowable1) {}
				}
			}
			// No match: picks a warning for categories 1 to 4 (others keep the default), prints it
			// and returns false; any Throwable also ends in false.
			String warn = StringDecoder.decode("");
			if (category == 1) {
				warn = StringDecoder.decode("");
			}
			if (category == 2) {
				warn = StringDecoder.decode("");
			}
			if (category == 3) {
				warn = StringDecoder.decode("");
			}
			if (category == 4) {
				warn = StringDecoder.decode("");
			}
			System.out.print(warn + BaseMessages.getMessage(StringDecoder.decode("")));
		}
		catch (Throwable localThrowable2) {}
		return false;
	}

	private static boolean checkCount(int count)
	{
		try
		{
			// Example: with maxUsers 10, a count of 10 passes and 11 prints the limit and fails.
			if ((count <= maxUsers) || (maxUsers == -1L)) {
				return true;
			}
			System.out.print(BaseMessages.getMessage(StringDecoder.decode("")) + maxUsers);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// An exception here lets the count through.
			return true;
		}
		return false;
	}

	private static boolean checkExpiry()
	{
		try
		{
			// An empty expiry date means the licence never expires.
			if (expiryDate.equals("")) {
				return true;
			}
			SimpleDateFormat sd = new SimpleDateFormat(StringDecoder.decode(""));
			Date fd = sd.parse(expiryDate);
			// The date must be strictly later than now; a parse failure lands in the catch and
			// returns false.
			if (fd.getTime() > System.currentTimeMillis()) {
				return true;
			}
			System.out.print(BaseMessages.getMessage(StringDecoder.decode("")) + expiryDate);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}

	private static final String digestHex(String text)
	{
		// Lowercasing first makes the digest ignore case in every fingerprint field.
		text = text.toLowerCase();
		String hash = "";
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			digest.update(text.getBytes(""));
			// A fixed suffix is hashed after the text.
			digest.update("".getBytes());
			byte[] bytes = digest.digest();
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++)
			{
				int x = bytes[i];
				// Maps a signed byte to 0-255 (-1 becomes 255, giving "ff"), and pads values below
				// 16 so each byte yields two characters.
				if (x < 0) {
					x += 256;
				}
				if (x < 16) {
					sb.append("");
				}
				sb.append(Integer.toHexString(x));
			}
			hash = sb.toString();
		}
		catch (Exception ex)
		{
			System.out.println(StringDecoder.decode("") + ex.getMessage());
		}
		// On failure this is still the initial value set above, so the comparison in checkDigest
		// fails.
		return hash;
	}

	private static boolean loadConfig()
	{
		try
		{
			String decoding = "";
			String charset = "";
			// Every property is re-encoded through getBytes(decoding) and new String(charset). The
			// three counts go through Long.parseLong, so non-numeric text aborts the load with
			// false.
			maxDevices = Long.parseLong(new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset));
			maxUsers = Long.parseLong(new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset));
			maxNodes = Long.parseLong(new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset));
			licenseVersion = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);
			hostPrefix = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);
			expectedDigest = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			// The full value is registered before truncation; a value shorter than 32 characters
			// throws on substring and fails the load.
			LicenseDigest.register(expectedDigest);

			expectedDigest = expectedDigest.substring(0, 32);

			productCode = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			clientName = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			licenseHolder = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			footer = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			edition = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			productVersion = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			serialNumber = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			moduleInfo = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			licenseType = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			ownerEmail = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			companyName = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			expiryDate = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);
			if (!expiryDate.equalsIgnoreCase(""))
			{
				// Fails with an exception if the expiry date is malformed
				SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
				sdf.parse(expiryDate);
			}
			contactInfo = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			checksum = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			timeZone = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			serverHost = new String(props.getProperty(StringDecoder.decode("")).getBytes(decoding), charset);

			// Printed only after every field has loaded without error.
			showBanner();
			return true;
		}
		catch (Exception ex)
		{
			System.out.println(StringDecoder.decode("") + ex.getMessage());
			ex.printStackTrace();
		}
		return false;
	}

	private static void showBanner()
	{
		// When licenseType matches, it sets the tool id to 9 and starts no reminder. Any other
		// type gets the hourly thread below, one new thread per successful load.
		if (licenseType.equalsIgnoreCase(StringDecoder.decode("")))
		{
			SysParam.toolID = 9L;
			long id = 0L;
		}
		else
		{
			// Shows a reminder dialog once every hour
			Thread t = new Thread()
			{
				public void run()
				{
					// Never exits; an exception from sleep or the dialog is printed and the loop
					// continues.
					while (true)
					{
						try
						{
							Thread.sleep(3600000L);
							Locale l = Locale.getDefault();
							if ((l.equals(Locale.TAIWAN)) || (l.equals(Locale.CHINA)) || (l.equals(Locale.CHINESE)) || (l.equals(Locale.SIMPLIFIED_CHINESE)) || (l.equals(Locale.TRADITIONAL_CHINESE)))
							{
								// Chinese locales take their text from Labels2, others from a
								// decoded string; message type 2 is JOptionPane's warning style,
								// titled with productVersion.
								JOptionPane.showMessageDialog(null, LicenseManager.clientName + Labels2.getText(""), LicenseManager.productVersion, 2);
							}
							else
							{
								JOptionPane.showMessageDialog(null, LicenseManager.clientName + StringDecoder.decode(""), LicenseManager.productVersion, 2);
							}
						}
						catch (Exception ex)
						{
							System.out.println(ex.getMessage());
						}
					}
				}
			};
			t.start();
		}
		System.out.println(StringDecoder.decode(""));

		System.out.println(companyName);

		System.out.println(edition);

		System.out.println(serialNumber);
		if (footer.length() >= 3) {}
		System.out.println(BaseMessages.getMessage(StringDecoder.decode("")) + footer);
		// The closing line depends on the same licenseType test as the reminder above.
		if (licenseType.equalsIgnoreCase(StringDecoder.decode("")))
		{
			System.out.println(BaseMessages.getMessage(StringDecoder.decode("")));
			long id = 0L;
		}
		else
		{
			System.out.println(BaseMessages.getMessage(StringDecoder.decode("")));
		}
		System.out.println(StringDecoder.decode(""));
	}

	private static final String buildFingerprint()
	{
		// Order and content must match whatever produced the stored digest: reordering fields or
		// changing any value changes the hash. Numbers are appended in decimal.
		return "" + companyName + ownerEmail + moduleInfo.toLowerCase() + serialNumber + hostName + productVersion + licenseHolder + clientName + footer + edition + maxUsers + maxDevices + contactInfo + expiryDate + licenseType + maxNodes + licenseVersion + hostPrefix + productCode + checksum + timeZone + serverHost;
	}

	public static void printFooter()
	{
		System.out.println(StringDecoder.decode(""));
	}
}
