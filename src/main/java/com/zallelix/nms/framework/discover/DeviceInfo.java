/*
 * Gathers what discovery learns about one device into one mutable bean: the SNMPTarget used,
 * identity strings, a type, and one list per kind of table row read from it. Lists start empty and
 * are handed out live, and some can be replaced by setters. getIfIndexOfIPAddress ties an address
 * back to its interface through the address rows. Equality and hashing rest on IP and MAC alone,
 * so two beans for one device compare equal whatever their tables hold.
 */
package com.zallelix.nms.framework.discover;

import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.mib.CdpCacheEntry;
import com.zallelix.common.snmp.mib.Dot1dBasePortEntry;
import com.zallelix.common.snmp.mib.Dot1dStpPortEntry;
import com.zallelix.common.snmp.mib.Dot1dTpFdbEntry;
import com.zallelix.common.snmp.mib.LLDPLocPortEntry;
import com.zallelix.common.snmp.mib.LLDPRemEntry;
import com.zallelix.common.snmp.mib.MibIPAddrEntry;
import com.zallelix.common.snmp.mib.MibIPRouterEntry;
import com.zallelix.common.snmp.mib.MibIfEntry;
import com.zallelix.common.snmp.mib.MibMacIP;
import com.zallelix.common.snmp.mib.OspfNbrEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discovered device: how it was reached (target, protocol), what it says of itself (IP,
 * description, name, sysObjectID, MAC, type) and the tables read from it. Two devices are
 * equal when their IP and MAC are.
 */
public class DeviceInfo implements Serializable {
	/**
	 * Null until setSnmpTarget is called, unlike the string and list fields below, which start
	 * non-null.
	 */
	private SNMPTarget snmpTarget;
	/**
	 * Strings start empty, not null, so equals, hashCode and toString work on a fresh bean.
	 */
	private String deviceProtocol = "";
	private String deviceIP = "";
	private String deviceDesc = "";
	private String deviceName = "";
	private String deviceSysOID = "";
	private String deviceMAC = "";
	private DeviceTypeInfo deviceType = DeviceTypeInfo.UnkownType;
	private boolean refreshOK = true;
	/**
	 * Every list starts empty and its getter returns the list itself, so callers fill or clear it
	 * in place and the changes show in this device.
	 */
	private List<String> deviceMacList = new ArrayList();
	private List<MibIfEntry> ifTableList = new ArrayList();
	private List<MibMacIP> mibMacIPList = new ArrayList();
	/**
	 * Raw list, so it may hold any element type; getIfIndexOfIPAddress looks only at its
	 * MibIPAddrEntry elements.
	 */
	private List ipaddressList = new ArrayList();
	private List<LLDPRemEntry> lldpRemEntryList = new ArrayList();
	private List<Dot1dTpFdbEntry> dTpFdbTableList = new ArrayList();
	private List<PortInfo> portInfoList = new ArrayList();
	private List<Dot1dBasePortEntry> basePortList = new ArrayList();
	private List<LLDPLocPortEntry> lldpLocPortEntryList = new ArrayList();
	private List<CdpCacheEntry> cdpList = new ArrayList();
	private List<Dot1dStpPortEntry> stpList = new ArrayList();
	private List<OspfNbrEntry> ospfNbrList = new ArrayList();
	private List<MibIPRouterEntry> ospfRouterList = new ArrayList();

	public SNMPTarget getSnmpTarget() {
		return snmpTarget;
	}

	public void setSnmpTarget(SNMPTarget snmpTarget) {
		this.snmpTarget = snmpTarget;
	}

	public String getDeviceProtocol() {
		return deviceProtocol;
	}

	public void setDeviceProtocol(String deviceProtocol) {
		this.deviceProtocol = deviceProtocol;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public String getDeviceDesc() {
		return deviceDesc;
	}

	public void setDeviceDesc(String deviceDesc) {
		this.deviceDesc = deviceDesc;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceSysOID() {
		return deviceSysOID;
	}

	public void setDeviceSysOID(String deviceSysOID) {
		this.deviceSysOID = deviceSysOID;
	}

	public String getDeviceMAC() {
		return deviceMAC;
	}

	public void setDeviceMAC(String deviceMAC) {
		this.deviceMAC = deviceMAC;
	}

	public DeviceTypeInfo getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceTypeInfo deviceType) {
		this.deviceType = deviceType;
	}

	public void setRefreshOK(boolean refreshOK) {
		this.refreshOK = refreshOK;
	}

	public List<String> getDeviceMacList() {
		return deviceMacList;
	}

	public List<MibIfEntry> getIfTableList() {
		return ifTableList;
	}

	public List<MibMacIP> getMibMacIPList() {
		return mibMacIPList;
	}

	public List getIpaddressList() {
		return ipaddressList;
	}

	public List<LLDPRemEntry> getLldpRemEntryList() {
		return lldpRemEntryList;
	}

	public List<Dot1dTpFdbEntry> getdTpFdbTableList() {
		return dTpFdbTableList;
	}

	public List<PortInfo> getPortInfoList() {
		return portInfoList;
	}

	public List<Dot1dBasePortEntry> getBasePortList() {
		return basePortList;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so the caller's later changes show here;
	 * the other list setters below do the same.
	 */
	public void setBasePortList(List<Dot1dBasePortEntry> basePortList) {
		this.basePortList = basePortList;
	}

	public List<LLDPLocPortEntry> getLldpLocPortEntryList() {
		return lldpLocPortEntryList;
	}

	public void setLldpLocPortEntryList(List<LLDPLocPortEntry> lldpLocPortEntryList) {
		this.lldpLocPortEntryList = lldpLocPortEntryList;
	}

	public List<CdpCacheEntry> getCdpList() {
		return cdpList;
	}

	public void setCdpList(List<CdpCacheEntry> cdpList) {
		this.cdpList = cdpList;
	}

	public List<Dot1dStpPortEntry> getStpList() {
		return stpList;
	}

	public void setStpList(List<Dot1dStpPortEntry> stpList) {
		this.stpList = stpList;
	}

	public List<OspfNbrEntry> getOspfNbrList() {
		return ospfNbrList;
	}

	public void setOspfNbrList(List<OspfNbrEntry> ospfNbrList) {
		this.ospfNbrList = ospfNbrList;
	}

	public List<MibIPRouterEntry> getOspfRouterList() {
		return ospfRouterList;
	}

	public void setOspfRouterList(List<MibIPRouterEntry> ospfRouterList) {
		this.ospfRouterList = ospfRouterList;
	}

	/** The ifIndex of the interface that holds this IP address, or -1. */
	public int getIfIndexOfIPAddress(String ip) {
		// Scans in list order and the first matching row wins, so with duplicate addresses the
		// earlier row's ifIndex is returned.
		for (Object entry : ipaddressList) {
			// The row's address is on the left, so a null ip simply fails to match. Example: rows
			// (A, 2) and (B, 3) looked up with B give 3.
			if (entry instanceof MibIPAddrEntry && ((MibIPAddrEntry) entry).getIpAdEntAddr().equals(ip)) {
				return ((MibIPAddrEntry) entry).getIpAdEntIfIndex();
			}
		}
		// This is also the result for an empty list or a null ip.
		return -1;
	}

	public boolean equals(Object obj) {
		// instanceof also rejects null, so equals(null) is false.
		if (!(obj instanceof DeviceInfo)) {
			return false;
		}
		DeviceInfo other = (DeviceInfo) obj;
		// The IP must match exactly while the MAC ignores case, so one MAC written in upper case
		// equals the same MAC in lower case; names, types and tables are not compared.
		return deviceIP.equals(other.deviceIP) && deviceMAC.equalsIgnoreCase(other.deviceMAC);
	}

	public int hashCode() {
		// Uses only the IP: equal beans share it, so the hash contract holds, and beans at one IP
		// with different MACs share a hash yet stay unequal.
		return deviceIP.hashCode();
	}

	public String toString() {
		// Joins IP, MAC and name with single spaces; with an unset name the result ends in a
		// space.
		return deviceIP + " " + deviceMAC + " " + deviceName;
	}

	/**
	 * These three static helpers each return their argument unchanged.
	 */
	public static String decodeString(String s) { return s; }

	public static String decodeText(String s) { return s; }

	public static String decode(String s) { return s; }
}
