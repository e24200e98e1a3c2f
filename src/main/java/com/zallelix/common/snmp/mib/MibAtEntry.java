/*
 * Holds one row of the address translation table: an interface index, a physical address and a
 * network address. Setters store values as given. The two address getters pass them through
 * SNMPUtils display formatting, while toString joins the raw fields. getMappingOID names the OID
 * this row maps to.
 */
package com.zallelix.common.snmp.mib;

import app.core.SnmpOperation;

import com.zallelix.common.snmp.OMMappingInfo;
import com.zallelix.common.snmp.impl.SNMPUtils;

/**
 * 表"地址转换表"的表项.
 */
public class MibAtEntry extends OMMappingInfo
{
	private int atIfIndex = 0; /*
								 * The index value which identifies the interface to which this entry is
								 * applicable.
								 */

	private String atPhysAddress = ""; /*
										 * The media-dependent `physical' address.
										 */

	private String atNetAddress = ""; /*
									 * The IpAddress corresponding to the media-dependent `physical' address.
									 */


	@Override
	public String toString()
	{
		// Reads the fields directly rather than through the getters, so the addresses appear here
		// unformatted, exactly as set.
		return SnmpOperation.unscramble("") + atIfIndex + SnmpOperation.unscramble("")
		+ SnmpOperation.unscramble("")
		+ atPhysAddress + SnmpOperation.unscramble("")
		+ SnmpOperation.unscramble("") + atNetAddress
		+ SnmpOperation.unscramble("");
	}


	/**
	 * 返回Mibtree,DevMIBAtEntry mib节点列表中对应表项.
	 */
	@Override
	public String getMappingOID()
	{
		return SnmpOperation.unscramble("");
	}


	public int getAtIfIndex()
	{
		return this.atIfIndex;
	}


	public void setAtIfIndex(int atIfIndex)
	{
		this.atIfIndex = atIfIndex;
	}


	public String getAtPhysAddress()
	{
		// Formatting happens on every read, so the field keeps whatever raw form the setter
		// received.
		return SNMPUtils.formatDispayMacAddress(this.atPhysAddress);
	}


	public void setAtPhysAddress(String atPhysAddress)
	{
		this.atPhysAddress = atPhysAddress;
	}


	public String getAtNetAddress()
	{
		// Like the physical address, the stored value stays raw and only the returned copy is
		// formatted for display.
		return SNMPUtils.formatDispayIP(this.atNetAddress);
	}


	public void setAtNetAddress(String atNetAddress)
	{
		this.atNetAddress = atNetAddress;
	}
}
