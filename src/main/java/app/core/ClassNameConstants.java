/*
 * Central store of constants: a debug flag, string codes, numeric limits and codes, and the simple
 * names of classes used across the application. The class-name constants are read from class
 * literals when this class is initialized, so they track renames of the referenced classes.
 */
package app.core;

public class ClassNameConstants {

	public static final boolean DEBUG_MODE = false;
	/**
	 * The string and int constants here are compile-time constants, so their values are copied
	 * into every class that uses them, and changing one means recompiling those classes as well.
	 */
	public static final String CODE_OC1 = "!zhteeecomOc1";
	public static final String CODE_OS1 = "!zallelixOs1";
	public static final String CODE_OS2 = "!zallelixOs2";
	public static final String CODE_PAT = "!zhtelepat!";
	public static final String CODE_PRO1 = "!zhtelepro1";
	public static final String PLACEHOLDER_1 = "";
	public static final String CODE_PRO = "!zhtelepro!";
	public static final String PLACEHOLDER_2 = "";
	public static final String PLACEHOLDER_3 = "";
	public static final String PLACEHOLDER_4 = "";
	public static final String PLACEHOLDER_5 = "";
	public static final String PLACEHOLDER_6 = "";
	public static final String PLACEHOLDER_7 = "";
	public static final String PLACEHOLDER_8 = "";
	public static final String PLACEHOLDER_9 = "";
	public static final int ITEM_LIMIT = 10;
	/**
	 * EncryptedClassLoader3's static initializer stores this value into SysParam.s1Code once its
	 * cipher is ready.
	 */
	public static final int CODE_718 = 718;
	public static final int TIMEOUT_90 = 90;
	public static final int COUNT_11 = 11;
	public static final int CODE_7183 = 7183;
	public static final int COUNT_91 = 91;

	/**
	 * Unlike the constants above, these are not compile-time constants, because getSimpleName runs
	 * at class initialization. Each holds only the bare class name, without its package.
	 */
	public static final String ENCRYPTED_CLASS_LOADER_3 = EncryptedClassLoader3.class.getSimpleName();
	public static final String MIB_TABLE_READER = SnmpTableReader.class.getSimpleName();
	public static final String ENCRYPTED_CLASS_LOADER_2 = DesClassLoader.class.getSimpleName();
	public static final String LICENSE_GUARD = LicenseGuard.class.getSimpleName();
	public static final String HASH_UTILS = HashUtils.class.getSimpleName();
	public static final String IP_ROUTE_ENTRY = com.zallelix.common.snmp.mib.MibIPRouterEntry.class.getSimpleName();
	public static final String ROUTE_MONITOR = RouteMonitor.class.getSimpleName();
	public static final String SNMP_TABLE_UTIL = com.zallelix.common.snmp.impl.SNMPUtils.class.getSimpleName();
	public static final String NETWORK_SEGMENT = NetworkSegment.class.getSimpleName();
	public static final String LICENSE_STORE = LicenseStore.class.getSimpleName();
	public static final String OID_WALKER = SnmpNextQuery.class.getSimpleName();
	public static final String SYS_INFO_COLLECTOR = HostInfo.class.getSimpleName();
	public static final String DEVICE_REGISTRY = TargetRegistry.class.getSimpleName();
	public static final String CONFIG_LOADER = AppConfig.class.getSimpleName();
	/**
	 * This uses the same class as SYS_INFO_COLLECTOR, so the two constants hold equal strings.
	 */
	public static final String HOST_INFO = HostInfo.class.getSimpleName();
}
