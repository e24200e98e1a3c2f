package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * A row of the address table, ipAddrTable (MIB-II).
 */
public class MibIPAddrEntry extends OMMappingInfo {
	private String ipAdEntAddr = "";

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
}
