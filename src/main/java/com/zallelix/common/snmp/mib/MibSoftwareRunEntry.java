package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;

/**
 * A row of the running software table, hrSWRunTable (HOST-RESOURCES-MIB): only the rows are counted.
 */
public class MibSoftwareRunEntry extends OMMappingInfo {

	/**
	 * No columns are kept; only the number of rows matters.
	 */
	@Override
	public String getMappingOID() {
		return StringDecoder.decode("");
	}
}
