package app.core;

/**
 * Start of the topology licence (LicenseGate): like the SNMP module's start (ProxyFunction), it
 * first prepares the class-decrypting cipher.
 */
public class LicenseBootstrap {

	/**
	 * Prepares the class-decrypting cipher; it reads and checks no licence itself.
	 */
	public static void init() throws ClassNotFoundException {
		SysParamClassLoader.initCipher();
	}
}
