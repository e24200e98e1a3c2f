/*
 * Bean for one route: destination and next hop as strings, empty until set, and outgoing ifIndex
 * and route type as ints; DeviceInfo keeps such rows in its OSPF router list.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * A row of the routing table, ipRouteTable (MIB-II).
 */
public class MibIPRouterEntry extends OMMappingInfo {
	private String ipRouteDest = "";
	private int ipRouteIfIndex;
	private String ipRouteNextHop = "";
	/**
	 * MIB-II route type codes: 1 other, 2 invalid, 3 direct, 4 indirect; the default 0 means never
	 * set.
	 */
	private int ipRouteType;

	@Override
	public String getMappingOID() {
		return StringDecoder.decode("");
	}

	public String getIpRouteDest() {
		return ipRouteDest;
	}

	public void setIpRouteDest(String ipRouteDest) {
		this.ipRouteDest = ipRouteDest;
	}

	public int getIpRouteIfIndex() {
		return ipRouteIfIndex;
	}

	public void setIpRouteIfIndex(int ipRouteIfIndex) {
		this.ipRouteIfIndex = ipRouteIfIndex;
	}

	public String getIpRouteNextHop() {
		return ipRouteNextHop;
	}

	public void setIpRouteNextHop(String ipRouteNextHop) {
		this.ipRouteNextHop = ipRouteNextHop;
	}

	public int getIpRouteType() {
		return ipRouteType;
	}

	public void setIpRouteType(int ipRouteType) {
		this.ipRouteType = ipRouteType;
	}
}
