/*
 * Bean for one forwarding-table row: the learned address as a string, empty until set, and the
 * bridge port and status as ints.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * A row of a bridge's forwarding table, dot1dTpFdbTable (BRIDGE-MIB).
 */
public class Dot1dTpFdbEntry extends OMMappingInfo {
	private String dot1dTpFdbAddress = "";
	private int dot1dTpFdbPort;
	/**
	 * BRIDGE-MIB status codes run 1 to 5 (other, invalid, learned, self, mgmt), so the default 0
	 * means the field was never filled.
	 */
	private int dot1dTpFdbStatus;

	@Override
	public String getMappingOID() {
		return StringDecoder.decode("");
	}

	public String getDot1dTpFdbAddress() {
		return dot1dTpFdbAddress;
	}

	public void setDot1dTpFdbAddress(String dot1dTpFdbAddress) {
		this.dot1dTpFdbAddress = dot1dTpFdbAddress;
	}

	public int getDot1dTpFdbPort() {
		return dot1dTpFdbPort;
	}

	public void setDot1dTpFdbPort(int dot1dTpFdbPort) {
		this.dot1dTpFdbPort = dot1dTpFdbPort;
	}

	public int getDot1dTpFdbStatus() {
		return dot1dTpFdbStatus;
	}

	public void setDot1dTpFdbStatus(int dot1dTpFdbStatus) {
		this.dot1dTpFdbStatus = dot1dTpFdbStatus;
	}
}
