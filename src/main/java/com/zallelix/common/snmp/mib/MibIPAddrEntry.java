/*
 * Bean pairing one interface address, held as a string, with its interface's ifIndex;
 * DeviceInfo.getIfIndexOfIPAddress scans such rows for an exact string match and returns that
 * ifIndex.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * A row of the address table, ipAddrTable (MIB-II).
 */
public class MibIPAddrEntry extends OMMappingInfo {
	private String ipAdEntAddr = "";
	private int ipAdEntIfIndex;

	@Override
	public String getMappingOID() {
		return StringDecoder.decode("");
	}

	public String getIpAdEntAddr() {
		return ipAdEntAddr;
	}

	public void setIpAdEntAddr(String ipAdEntAddr) {
		this.ipAdEntAddr = ipAdEntAddr;
	}

	public int getIpAdEntIfIndex() {
		return ipAdEntIfIndex;
	}

	public void setIpAdEntIfIndex(int ipAdEntIfIndex) {
		this.ipAdEntIfIndex = ipAdEntIfIndex;
	}
}
