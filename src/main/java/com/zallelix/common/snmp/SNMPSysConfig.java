/*
 * Process-wide SNMP defaults kept in mutable public static fields, plus a Hashtable mapping class
 * names to OIDs. When the class loads, a static block can replace SnmpUDPBindPort with a value
 * read from a system property. A value that fails to parse is printed, and the default of 0 is
 * kept.
 */
package com.zallelix.common.snmp;

import app.core.StringDecoder;

import com.zallelix.nms.framework.discover.DiscoverAPI;

import java.util.Hashtable;


public class SNMPSysConfig {

	public static final String mibsPath = "mibs";

	public static boolean isUseWindowsPing = false;

	public static int SnmpUDPBindPort = 0;
	public static int SnmpTrapPort = 162;
	public static String SnmpTrapCommunity = "public";
	public static int SnmpTimeout = 5000; // global default snmp timeout
	public static int SnmpRetry = 0; // global default snmp retry count.
	public static int discoverSnmpTimeout = 7500;
	public static int discoverSnmpRetry = 1;
	public static boolean isProxyGate = false;
	public static int SNMPThreadPoolSize = 85;

	public static int maxNumOfRowsPerPDU = 10;
	public static int maxNumColumnsPerPDU = 8;
	public static int sleepTimePerPDU = 0;

	private static Hashtable<String, String> classMappingOids = new Hashtable<String, String>();

	public SNMPSysConfig() {

	}

	/**
	 * Hashtable rejects null keys and values, so a null className or oid throws
	 * NullPointerException. Storing the same className again replaces the earlier OID.
	 */
	public static void setClassMappingOID(String className, String oid) {
		classMappingOids.put(className, oid);
	}

	/**
	 * Returns null for a class name that was never registered.
	 */
	public static String getClassMappingOID(String className) {
		return classMappingOids.get(className);
	}

	static {
		String v = System.getProperties().getProperty(StringDecoder.decode(""));
		if (v != null) {
			try {
				SnmpUDPBindPort = Integer.parseInt(v);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static String getObjectSNMPVersion() {
		return DiscoverAPI.decodeString("");
	}

	public static void main(String[] args) {
		// The constructor does nothing itself, but creating the object loads the class, which runs
		// the static block.
		new SNMPSysConfig();
	}

}
