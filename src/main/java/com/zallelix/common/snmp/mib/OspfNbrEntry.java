/*
 * Bean for one OSPF neighbour: its address and router ID as strings, empty until set, and its
 * address-less index as an int.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * A row of the OSPF neighbour table, ospfNbrTable (OSPF-MIB).
 */
public class OspfNbrEntry extends OMMappingInfo {
	private String ospfNbrIpAddr = "";
	/**
	 * Per OSPF-MIB this is 0 for a neighbour on a numbered interface and the ifIndex on an
	 * unnumbered one, so the default 0 reads as numbered.
	 */
	private int ospfNbrAddressLessIndex;
	private String ospfNbrRtrId = "";

	@Override
	public String getMappingOID() {
		return StringDecoder.decode("");
	}

	public String getOspfNbrIpAddr() {
		return ospfNbrIpAddr;
	}

	public void setOspfNbrIpAddr(String ospfNbrIpAddr) {
		this.ospfNbrIpAddr = ospfNbrIpAddr;
	}

	public int getOspfNbrAddressLessIndex() {
		return ospfNbrAddressLessIndex;
	}

	public void setOspfNbrAddressLessIndex(int ospfNbrAddressLessIndex) {
		this.ospfNbrAddressLessIndex = ospfNbrAddressLessIndex;
	}

	public String getOspfNbrRtrId() {
		return ospfNbrRtrId;
	}

	public void setOspfNbrRtrId(String ospfNbrRtrId) {
		this.ospfNbrRtrId = ospfNbrRtrId;
	}
}
