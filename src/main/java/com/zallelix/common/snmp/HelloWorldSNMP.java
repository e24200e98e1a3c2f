/*
 * Demo driver that sets up SNMPFactory in local mode and one SNMPTarget on port 161. It then
 * queries that target three ways: a single OID value, a whole MIB group object and every row of a
 * MIB table, printing each result to standard output. The constructor must run first, because all
 * three test methods read the snmpApi and target fields it sets. If init fails, those fields stay
 * null and each later call ends in a printed exception.
 */
package com.zallelix.common.snmp;

import app.core.StringDecoder;

import app.core.LicenseGuard;

import com.zallelix.common.snmp.mib.MibIfEntry;
import com.zallelix.common.snmp.mib.MibSystem;

import java.util.List;


public class HelloWorldSNMP {

	public SNMPAPI snmpApi;
	public SNMPTarget target;

	public HelloWorldSNMP() {
		try {
			// This must come before getSNMPAPI, which throws when no instance has been created
			// yet.
			SNMPFactory.init(SNMPFactory.Mode_Local, null, 8088);
			snmpApi = SNMPFactory.getSNMPAPI();

			target = new SNMPTarget();
			target.nodeIP = "";
			target.port = 161;
			target.readCommunity = "";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void testGetMibGroup(Object mibObject) {
		try {
			Object result = snmpApi.getMibObject(mibObject, target);
			System.out.println(mibObject.getClass());
			System.out.println(result);
			System.out.println(StringDecoder.decode(""));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void testCheck(int appcode, int mcMark, Object batteryLog) {
		try {
			// Any exception from the checks is printed and not rethrown, so the caller carries on
			// either way.
			LicenseGuard.runChecks(appcode, mcMark, batteryLog);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void testGetMibTable(Class itemClass) {
		try {
			List items = snmpApi.getAllTableData(itemClass, target);
			System.out.println(itemClass + StringDecoder.decode("")
					+ items.size());
			// An empty table prints only the header line, with a size of 0, and then the closing
			// line.
			for (int i = 0; i < items.size(); i++) {
				Object item = items.get(i);
				System.out.println(item);
			}
			System.out.println(StringDecoder.decode(""));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void testGetOID(String oid) {
		try {
			String value = snmpApi.getOIDValue(oid, target);
			System.out.println(oid + StringDecoder.decode("")
					+ value);
			System.out.println(StringDecoder.decode(""));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void main(String[] args) {
		try {
			HelloWorldSNMP h = new HelloWorldSNMP();
			Class itemClass = MibIfEntry.class;

			String oid = StringDecoder.decode("");

			h.testGetOID(oid);
			h.testGetMibGroup(new MibSystem());
			h.testGetMibTable(itemClass);

			// Blocks the main thread for 30000 ms before main returns.
			Thread.sleep(30000);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
