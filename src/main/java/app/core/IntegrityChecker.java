/*
 * Runs three startup checks in a fixed order: environment properties and a hashed signature, an
 * optional expiry date, and licence text that must mention a system property value and the local
 * host name. Any failed check, and any exception inside a check, prints a message and ends the JVM
 * with System.exit(0). They share static state in SysParam: hashString mixes the current
 * SysParam.s1Code into its digest, and SNMPUtils.isPDUCanAdd is enabled only once checkSignature
 * has passed.
 */
package app.core;

import com.zallelix.common.base.SysParam;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;



public class IntegrityChecker {

	/**
	 * 运行各检测点
	 */
	public static void runChecks(){
		checkEnvironment();
		checkExpiry();
		checkSignature();
		
	}

	/**
	 * 检测签名与运行环境的系统属性，不符时退出
	 */
	private static void checkEnvironment() {

		try {
			System.setProperty((new String(new char[] {})), FilterCriteria.unscramble(""));

			// 签名按当前的 s1Code 计算，之后才改写 s1Code
			boolean signatureValid = AppConfig.signingKey
					.equals((hashString(new StringBuilder(String.valueOf(AppConfig.buildSignature()))
							.append(StringDecoder.decode("")).toString())));
			SysParam.s1Code = 29991231;

			if (!signatureValid) {
				System.out.println(BaseMessages.getMessage(FilterCriteria.unscramble("")));

				System.exit(0);
			}

			System.setProperty(StringDecoder.decode(""), FilterCriteria.unscramble(""));

			if (!(StringDecoder.decode("")
					.equals((System.getProperty(FilterCriteria.unscramble("")))))) {
				System.out.println(StringDecoder.decode(""));

				System.exit(0);
			}

			if (!((System.getProperty(FilterCriteria.unscramble(""))))
					.equals(StringDecoder.decode(""))) {
				System.out.println(FilterCriteria.unscramble(""));

				System.exit(0);
			}

			// Unlike the other checks, a missing or non-Class sObject only prints a message and
			// lets startup continue.
			if (SysParam.sObject == null || !(SysParam.sObject instanceof Class)) {
				System.out.println(StringDecoder.decode(""));
			}

			System.setProperty(FilterCriteria.unscramble(""), StringDecoder.decode(""));
			System.setProperty(FilterCriteria.unscramble(""), StringDecoder.decode(""));

		} catch (Exception e) {
			// Exit status is 0 here too, the same as for a failed check, so callers cannot tell an
			// error from a rejection by the exit code.
			e.printStackTrace();

			System.exit(0);
		} finally {
			// Runs when the try block completes or throws without exiting; once System.exit has
			// been called the JVM halts and this line is not reached.
			System.setProperty((new String(new char[] {})), FilterCriteria.unscramble(""));
		}
	}

	/**
	 * 检测有效期
	 */
	private static void checkExpiry() {
		try {
			// An empty expiry string turns the date check off.
			if (!AppConfig.expiryDate.equals("")) {

				SimpleDateFormat sdf;
				Date d = (sdf = new SimpleDateFormat(StringDecoder.decode(""))).parse(AppConfig.expiryDate);

				// A date equal to the current time already counts as expired.
				if (d.getTime() <= System.currentTimeMillis()) {

					System.out.print(BaseMessages.getMessage(FilterCriteria.unscramble(""))
							+ AppConfig.expiryDate);

					System.exit(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			System.exit(0);
		}
	}

	/**
	 * 检测授权信息是否包含指定系统属性值与本机名
	 */
	private static void checkSignature() {

		try {
			if (SysParam.cdMesage == null) {
				System.out.println(StringDecoder.decode(""));
				System.exit(0);
			}

			String propertyValue = System.getProperty(FilterCriteria.unscramble(""));
			String host = localHostName();

			String strBuffer = new String(SysParam.cdMesage);

			// Both values must occur as substrings of the licence text. A null property makes
			// contains throw NullPointerException, which the catch turns into an exit.
			if (!(strBuffer.contains(propertyValue)) || !(strBuffer.contains(host))) {
				System.out.println(StringDecoder.decode(""));
				System.exit(0);
			}
			
			// Only reached after both substring tests pass.
			SNMPUtils.isPDUCanAdd = true;
		} catch (Exception e) {
			e.printStackTrace();
			
			System.exit(0);
		}
	}

	/**
	 * 返回机器名，取不到时返回空串
	 */
	private static String localHostName() {
		InetAddress address = null;
		try {
			address = InetAddress.getLocalHost();
		} catch (Exception e) {
			// 取不到本机地址时按空串处理
		}
		if (address != null && !address.equals("")) {
			return address.getHostName();
		}
		// Empty string when the local address cannot be obtained.
		return "";
	}

	/**
	 * 返回文本（转小写后）的hash，以十六进制表示
	 * 
	 * @param srcStr
	 *            原始文本
	 */
	private static final String hashString(String srcStr) {
		String resultString = "";
		// Lowercasing means inputs that differ only in case give the same hash.
		srcStr = srcStr.toLowerCase();
		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(srcStr.getBytes(""));
			md.update((FilterCriteria.unscramble("") + SysParam.s1Code).getBytes());
			byte[] bytes = md.digest();
			StringBuffer buffer = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++) {
				int val = ((int) bytes[i]);
				// Turns the signed byte into the range 0 to 255. For example, byte -1 becomes 255,
				// which prints as "ff".
				if (val < 0)
					val += 256;
				// Values below 16 print as a single hex digit, so a prefix string is appended
				// before the digit.
				if (val < 16)
					buffer.append("");
				buffer.append(Integer.toHexString(val));
			}
			resultString = buffer.toString();
		} catch (Exception ex) {
			System.out.println(StringDecoder.decode("") + ex.getMessage());
		}
		// Stays empty when hashing throws, so a signature comparison against it fails.
		return resultString;
	}

	public static void printInfo() {
		System.out.println(FilterCriteria.unscramble(""));
		System.out.println(StringDecoder.decode(""));
	}
}
