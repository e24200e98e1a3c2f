/*
 * Loads product settings into static fields when the class first initializes, then starts a
 * background thread that re-checks them every hour for the life of the process. The static
 * initializer reads a Properties set into SysParam.properties once, copies each entry into a
 * field, trims the two key values to 32 characters, checks the expiry date format, and then calls
 * startMonitors. Any failure along the way prints the message and stack trace and ends the JVM.
 * startMonitors prints a summary and picks one of two watcher threads by vendorId. getFingerprint
 * joins most fields into one string.
 */
package app.core;

import com.zallelix.common.base.MyLog;
import com.zallelix.common.base.SysParam;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.swing.JOptionPane;



public class AppConfig2 {

	
	/**
	 * startMonitors prints a different message when this is -1. The watcher threads end the
	 * process once the number of matching threads exceeds this value plus 10.
	 */
	public static long userLimit = 0l;
	/**
	 * Holds only the first 32 characters of the configured value. A shorter value makes substring
	 * throw, and the initializer then exits the JVM.
	 */
	public static String cipherKey = "";
	/**
	 * Trimmed to 32 characters in the same way as cipherKey, with the same exit on a shorter
	 * value.
	 */
	public static String cipherIv = "";
	
	public static String serverHost = "";
	
	/**
	 * When not empty, this value must parse with the initializer's date pattern, or startup fails.
	 */
	public static String expireDate = "";

	public static String productName = "";
	public static String trialNote = "";

	public static String companyName = "";
	public static String dialogTitle = "";
	public static String serverPort = "";
	public static String noticeText = "";
	public static long sequenceNo = 0l;
	public static String vendorId = "";
	public static String productTitle = "";
	public static String contactEmail = "";
	public static String checkMode = "";
	public static long timeoutMillis = 0l;
	public static String buildTag = "";
	public static String dialogMessage = "";
	public static String osName = "";
	public static String footerText = "";
	public static String helpUrl = "";
	public static String contactInfo = "";


	static {
		// Any Throwable thrown here is caught below and stops the JVM. That includes a missing
		// property, because getProperty returns null and the getBytes call that follows throws.
		try {
			Properties properties = new Properties();
			// Load the shared properties once, falling back to a path taken from a system property
			if(SysParam.properties == null) {
				// Tries the class loader first. If getResource returns null or the stream cannot
				// open, the catch builds the URL from a path held in a system property.
				URL url = AppConfig2.class.getClassLoader().getResource(StringDecoder.decode(""));

				try {
					url.openStream();
				} catch (Exception e) {
					String jarPath = System.getProperty(TextCodec.decode(""));
					url = new URL(jarPath + StringDecoder.decode(""));
                }

				InputStream in = url.openStream();
				properties.load(in);
				in.close();
				// Once SysParam.properties is set, later runs of this block reuse it without
				// reading the file again.
				SysParam.properties = properties;
			}
			properties = SysParam.properties;
			String enc = "";
			String dec = "";
			// Each value is passed through a getBytes/new String round trip using the enc and dec
			// charset names. The three numeric fields then go through Long.parseLong, which throws
			// on non-numeric text.
			sequenceNo = Long.parseLong(new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec));
			userLimit = Long.parseLong(new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec));
			timeoutMillis = Long.parseLong(new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec));
			buildTag = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			dialogMessage = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			
			osName = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			cipherKey = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			// The full value, after a replaceAll, is published as a system property before the
			// field is cut to 32 characters.
			System.setProperty("", cipherKey.replaceAll("", StringDecoder.decode("")));
			cipherKey = cipherKey.substring(0, 32);
			cipherIv = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			System.setProperty("", cipherIv);
			cipherIv = cipherIv.substring(0, 32);
			
			serverHost = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);

			productName = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			trialNote = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			companyName = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			dialogTitle = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			serverPort = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			noticeText = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			vendorId = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			productTitle = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			checkMode = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			expireDate = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			// parse is called only to validate the date. Its result is discarded, and a
			// ParseException ends startup through the outer catch.
			if(!expireDate.equalsIgnoreCase("")) {
				SimpleDateFormat sdf = new SimpleDateFormat(TextCodec.decode(""));
				sdf.parse(expireDate);
			}
			contactEmail = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			footerText = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			helpUrl = new String(properties.getProperty(StringDecoder.decode("")).getBytes(enc), dec);
			contactInfo = new String(properties.getProperty(TextCodec.decode("")).getBytes(enc), dec);
			// Runs last, so the watcher threads see every field already assigned.
			startMonitors();
		} catch (Throwable e) {
			System.out.println(StringDecoder.decode("") + e.getMessage());
			e.printStackTrace();
			System.exit(0);
		}
    }

	/**
	 * Prints the remaining days from LicenseGuard, or another message when it reports
	 * Long.MAX_VALUE, and the user limit. It then starts one watcher thread whose loop never
	 * returns.
	 */
	private static void startMonitors() {
		
		System.out.println(TextCodec.decode(""));
		System.out.println(checkMode);
		System.out.println(companyName);
		
		System.out.println(serverPort);
		if(trialNote.length() >= 5) {
			
		}
		
		System.out.println(BaseMessages.getMessage(StringDecoder.decode("")) + trialNote);
		
		// computeRemainingDays is called twice, so the printed figure comes from the second call.
		if(LicenseGuard.computeRemainingDays() != Long.MAX_VALUE) {
			System.out.println(BaseMessages.getMessage(TextCodec.decode("")) + LicenseGuard.computeRemainingDays());
		} else {
			System.out.println(BaseMessages.getMessage(StringDecoder.decode("")));
		}

		if(-1 != userLimit) {
			System.out.println(BaseMessages.getMessage(TextCodec.decode("")) + userLimit);
		} else {
			System.out.println(BaseMessages.getMessage(StringDecoder.decode("")) + BaseMessages.getMessage(TextCodec.decode("")));
		}

		// vendorId chooses between the two watcher variants. They differ only in suppressDialog,
		// which is true here, so the hourly warning dialog is never shown.
		if(vendorId.equalsIgnoreCase(StringDecoder.decode(""))) {
			long delayMillis = 0L;
			System.out.println(BaseMessages.getMessage(TextCodec.decode("")));
			Thread demoThread = new Thread() {
				
				public boolean suppressDialog = false;
				
				{
					suppressDialog = true;
				}

				@Override
				public void run() {
					while(true) {
					try {
						// Sleeps 60 * 60 * 1000 = 3,600,000 ms before each check, so the first
						// check happens one hour after startup.
						Thread.sleep(60 * 60 * 1000);
						countThreads();
						Locale locale = Locale.getDefault();
						if(suppressDialog) {
							
						} else {

							// Default locales in the Chinese group take the first branch, and all
							// others take the second.
							if(locale.equals(Locale.TAIWAN) || 
									locale.equals(Locale.CHINA) || 
									locale.equals(Locale.CHINESE) || 
									locale.equals(Locale.SIMPLIFIED_CHINESE) || 
									locale.equals(Locale.TRADITIONAL_CHINESE) 
									) {
								JOptionPane.showMessageDialog(null, serverHost + StringDecoder.decode(""), dialogTitle, JOptionPane.WARNING_MESSAGE);
							} else {
								JOptionPane.showMessageDialog(null, serverHost + StringDecoder.decode(""), dialogTitle, JOptionPane.WARNING_MESSAGE);
							}
						}
					} catch (Throwable e) {
						// Errors, including an interrupted sleep, are logged and the loop goes on,
						// so the thread never stops by itself.
						MyLog.err(e.getMessage());
					}
					}
				}

				// Exit when more matching threads run than userLimit allows
				private void countThreads() {
					// getAllStackTraces gives a snapshot of the live threads, and only their class
					// names are inspected.
					Set<Thread> threads = Thread.getAllStackTraces().keySet();
					int count = 0;
					for (Iterator<Thread> iterator = threads.iterator(); iterator.hasNext();) {
						Thread thread = (Thread) iterator.next();
						// A thread is counted when its lower-cased class name contains the string
						// returned by StringDecoder.decode.
						if (thread.getClass().getName().toLowerCase().contains(StringDecoder.decode(""))) {
							count++;
						}
					}
					// Allows 10 threads of headroom. For example, with userLimit 5 the threshold
					// is 15, so a 16th matching thread triggers the exit because 16 > 15.
					if (count > userLimit + 10) {
						// The dialog call is wrapped so that a headless environment, which makes
						// JOptionPane throw, still reaches the log and exit below.
						try {
							JOptionPane.showMessageDialog(null, BaseMessages.getMessage(StringDecoder.decode("")) + userLimit,
									dialogTitle + " " + serverHost, JOptionPane.WARNING_MESSAGE);
						} catch (Throwable e) {
							MyLog.err(e.getMessage());
						}
						MyLog.err(BaseMessages.getMessage(StringDecoder.decode("")) + userLimit);
						// Exit status 1 separates this stop from the status 0 used for a startup
						// failure.
						System.exit(1);
					}
				}

			};
			demoThread.start();
		} else {
			System.out.println(BaseMessages.getMessage(StringDecoder.decode("")));

			// Same hourly watcher as above, except that suppressDialog is false, so the warning
			// dialog appears after every check that does not exit.
			Thread demoThread = new Thread() {
				public boolean suppressDialog = false;

				{
					suppressDialog = false;
				}

				@Override
				public void run() {
					while (true) {
						try {
							Thread.sleep(60 * 60 * 1000);
							countThreads();
							Locale locale = Locale.getDefault();
							if (suppressDialog) {

							} else {
								if (locale.equals(Locale.TAIWAN) || locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)
										|| locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
									JOptionPane.showMessageDialog(null, serverHost + StringDecoder.decode(""), dialogTitle,
											JOptionPane.WARNING_MESSAGE);
								} else {
									JOptionPane.showMessageDialog(null, serverHost + StringDecoder.decode(""), dialogTitle,
											JOptionPane.WARNING_MESSAGE);
								}
							}
						} catch (Throwable e) {
							MyLog.err(e.getMessage());
						}
					}
				}

				// Exit when more matching threads run than userLimit allows
				private void countThreads() {
					Set<Thread> threads = Thread.getAllStackTraces().keySet();
					int count = 0;
					for (Iterator<Thread> iterator = threads.iterator(); iterator.hasNext();) {
						Thread thread = (Thread) iterator.next();
						if (thread.getClass().getName().toLowerCase().contains(StringDecoder.decode(""))) {
							count++;
						}
					}
					if (count > userLimit + 10) {
						try {
							JOptionPane.showMessageDialog(null, BaseMessages.getMessage(StringDecoder.decode("")) + userLimit,
									dialogTitle + " " + serverHost, JOptionPane.WARNING_MESSAGE);
						} catch (Throwable e) {
							MyLog.err(e.getMessage());
						}
						MyLog.err(BaseMessages.getMessage(StringDecoder.decode("")) + userLimit);
						System.exit(1);
					}
				}

			};
			demoThread.start();
		}
	}
	
	
    /**
     * Concatenates settings in a fixed order, plus one system property. noticeText is lower-cased,
     * and cipherKey and cipherIv are left out. Reordering the terms changes the resulting string.
     */
    public final static String getFingerprint() {
    	return checkMode + productTitle + noticeText.toLowerCase() + serverPort + System.getProperty("") + dialogTitle + productName + serverHost + trialNote + companyName + userLimit + sequenceNo + contactEmail + 
    			expireDate + vendorId + timeoutMillis + buildTag + osName + dialogMessage + footerText + helpUrl + contactInfo;
    }
}
