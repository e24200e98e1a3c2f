/*
 * Bean for three system-group values: description, object identifier and name, each a string that
 * stays empty until set. DeviceInfo carries fields of the same kinds: deviceDesc, deviceSysOID and
 * deviceName.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * The system group of a device (MIB-II).
 */
public class MibSystem extends OMMappingInfo {
	private String sysDescr = "";
	private String sysObjectID = "";
	private String sysName = "";

	@Override
	public String getMappingOID() {
		return StringDecoder.decode("");
	}

	public String getSysDescr() {
		return sysDescr;
	}

	public void setSysDescr(String sysDescr) {
		this.sysDescr = sysDescr;
	}

	public String getSysObjectID() {
		return sysObjectID;
	}

	public void setSysObjectID(String sysObjectID) {
		this.sysObjectID = sysObjectID;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
}
