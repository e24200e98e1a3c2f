package com.zallelix.common.snmp;

import java.io.Serializable;

/**
 * The base of the MIB beans: a bean stands for a scalar group or a table row, whose OID the
 * bean names; a row also knows its index OID.
 */
public class OMMappingInfo implements Serializable {
	/**
	 * Starts empty and stays so unless set, as for a scalar group.
	 */
	private String tableIndexOID = "";

	public OMMappingInfo() {
	}

	/** The OID of the group or table entry the bean stands for. */
	public String getMappingOID() {
		// The base returns null; each MIB bean overrides it with its own OID.
		return null;
	}

	public String getTableIndexOID() {
		return tableIndexOID;
	}

	public void setTableIndexOID(String tableIndexOID) {
		this.tableIndexOID = tableIndexOID;
	}

	/**
	 * These helpers return their argument unchanged.
	 */
	public static String decodeText(String s) { return s; }

	public static String decodeString(String s) { return s; }

	public static String text(String s) { return s; }

	public static String unscramble(String s) { return s; }
}
