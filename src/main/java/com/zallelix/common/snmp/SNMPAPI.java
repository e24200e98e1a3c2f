/*
 * Declares SNMP operations on one device per call: single OIDs read as strings or longs and
 * written with a value and a type string, get-next steps, whole-table reads, and bean-based read,
 * update, row add and row delete. No method holds a target; each call names its SNMPTarget, and
 * failures surface as MyException, plus RemoteException for the agent check.
 */
package com.zallelix.common.snmp;

import app.core.StringDecoder;

import com.zallelix.common.base.MyException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * The SNMP access API: beans and raw OIDs of an SNMPTarget, read and written in this JVM
 * (SNMPAPIImpl) or through an API server (SNMPFactory's client mode).
 */
public interface SNMPAPI {
	/**
	 * Interface fields are implicitly static and final, so these two messages are computed once,
	 * when SNMPAPI is initialised.
	 */
	String MessageSNMPTimeOut = StringDecoder.decode("");
	String MessageNoSuchOID = StringDecoder.decode("");

	Object getMibObject(Object o, SNMPTarget mib) throws MyException;

	void setOIDValue(String strOID, String strValue, String strTypeValue, SNMPTarget mib) throws MyException;

	String getOIDValue(String strOID, SNMPTarget mib) throws MyException;

	long getOIDLongValue(String strOID, SNMPTarget mib) throws MyException;

	void checkSnmpAgentActive(SNMPTarget mib) throws MyException, RemoteException;

	List<String> getNextOIDAndValue(String oid, SNMPTarget mib) throws MyException;

	String getNextOIDValue(String oid, SNMPTarget mib) throws MyException;

	/**
	 * Argument order differs here: the target comes before the base OID, unlike the get-next
	 * methods above it.
	 */
	List<String> getNextAllTableOIDValue(SNMPTarget mib, String basepOID) throws MyException;

	void update(Object o, SNMPTarget mib) throws MyException;

	void updatePart(Object o, List<String> names, SNMPTarget mib) throws MyException;

	List getAllTableData(Class clazz, SNMPTarget mib) throws MyException;

	List<List<String>> getAllOIDTableData(SNMPTarget mib, List<String> oidList) throws MyException;

	void addTableRow(Object o, SNMPTarget mib) throws MyException;

	void delTableRow(Object o, SNMPTarget mib) throws MyException;
}
