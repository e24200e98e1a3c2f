/*
 * Bean tying one network address to a physical address on one interface; DeviceInfo collects these
 * rows in its MAC-IP list. Strings start empty and ints at 0, so a freshly built bean holds no
 * nulls.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * A row of the ARP table, ipNetToMediaTable (MIB-II).
 */
public class MibMacIP extends OMMappingInfo {
	private int ipNetToMediaIfIndex;
	private String ipNetToMediaPhysAddress = "";
	private String ipNetToMediaNetAddress = "";
	/**
	 * MIB-II codes: 1 other, 2 invalid, 3 dynamic, 4 static; the default 0 matches none, so it
	 * means the field was never filled.
	 */
	private int ipNetToMediaType;

	@Override
	public String getMappingOID() {
		return StringDecoder.decode("");
	}

	public int getIpNetToMediaIfIndex() {
		return ipNetToMediaIfIndex;
	}

	public void setIpNetToMediaIfIndex(int ipNetToMediaIfIndex) {
		this.ipNetToMediaIfIndex = ipNetToMediaIfIndex;
	}

	public String getIpNetToMediaPhysAddress() {
		return ipNetToMediaPhysAddress;
	}

	public void setIpNetToMediaPhysAddress(String ipNetToMediaPhysAddress) {
		this.ipNetToMediaPhysAddress = ipNetToMediaPhysAddress;
	}

	public String getIpNetToMediaNetAddress() {
		return ipNetToMediaNetAddress;
	}

	public void setIpNetToMediaNetAddress(String ipNetToMediaNetAddress) {
		this.ipNetToMediaNetAddress = ipNetToMediaNetAddress;
	}

	public int getIpNetToMediaType() {
		return ipNetToMediaType;
	}

	public void setIpNetToMediaType(int ipNetToMediaType) {
		this.ipNetToMediaType = ipNetToMediaType;
	}
}
