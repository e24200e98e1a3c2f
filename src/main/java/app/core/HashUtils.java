package app.core;

import java.security.MessageDigest;



public class HashUtils {
	/**
	 * Hashes the lower-cased message followed by a fixed string and
	 * returns the digest as hex text, or an empty string on error.
	 *
	 * @param msg String
	 * @return String
	 */
	public static final String hexDigest(String msg) {
        MessageDigest messageDigest = null;
        String hexDigest = "";

        msg = msg.toLowerCase();
        try {
                messageDigest = MessageDigest.getInstance("");
                messageDigest.update(msg.getBytes(""));
                messageDigest.update(StringDecoder.decode("").getBytes());
                byte[] digestBytes = messageDigest.digest();

                StringBuffer hexString = new StringBuffer("");
                for (int i = 0; i < digestBytes.length; ++i) {
                        int bval = digestBytes[i];
                        if (bval < 0) {
                                bval += 256;
                        }
                        if (bval < 16) {
                                hexString.append("");
                        }
                        hexString.append(Integer.toHexString(bval));
                }
                hexDigest = hexString.toString();

        } catch (Exception e) {
                System.out.println(StringDecoder.decode("")
                                + e.getMessage());
        }
        return (hexDigest);
	}

	/**
	 * Prints two fixed lines to standard out.
	 */
	public static void printInfo() {
		System.out.println(StringDecoder.decode(""));
		System.out.println(StringDecoder.decode(""));
	}

} // class HashUtils
