/*
 * Serializable description of one SNMP agent: address, port, version, communities, timeout and
 * retry, plus SNMPv3 user and security settings. The defaults are version 2c, port 161, read
 * community "public" and v3 no-auth-no-privacy. copyTarget builds a field-by-field duplicate, so a
 * caller can change one copy without affecting the other; the copies share the same immutable
 * strings.
 */
package com.zallelix.common.snmp;

import java.io.Serializable;

public class SNMPTarget implements Serializable {

	public String nodeIP = "";
	public int targetSnmpTimeout = 5000;
	public int targetSnmpRetry = 0;
	/**
	 * The version codes are VERSION1=0, VERSION2C=1 and VERSION3=3, and no constant uses 2.
	 */
	public int snmpVersion = VERSION2C;
	public String readCommunity = "public";
	public String writeCommunity = "private";
	public String proxySNMPGateIP = "";

	public int port = 161;

	public String v3User = "";
	public int v3SecurityLevel = V3SecurityLevelNOAUTHNOPRIV;
	public String v3EngineName = "";
	public String v3ContextName = "";
	public int v3AuthProtocol = V3AuthProtocolMD5;
	public String v3AuthPasswd = "";
	public int v3PrivacyProtocol = V3PrivacyProtocolDES;
	public String v3PrivacyPasswd = "";

	public static final int VERSION1 = 0;
	public static final int VERSION2C = 1;
	public static final int VERSION3 = 3;

	public static final int V3SecurityLevelNOAUTHNOPRIV = 1;
	public static final int V3SecurityLevelAUTHNOPRIV = 2;
	public static final int V3SecurityLevelAUTHPRIV = 3;

	public static final int V3AuthProtocolMD5 = 1;
	public static final int V3AuthProtocolSHA = 2;

	public static final int V3PrivacyProtocolDES = 1;

	public static void main(String[] args) {
		SNMPTarget s = new SNMPTarget();

	}

	/**
	 * Copies every instance field by hand, so any field added to this class needs a line here too,
	 * or copies will hold its default value.
	 */
	public SNMPTarget copyTarget() {
		SNMPTarget ret = new SNMPTarget();
		ret.nodeIP = this.nodeIP;
		ret.port = this.port;
		ret.proxySNMPGateIP = this.proxySNMPGateIP;
		ret.readCommunity = this.readCommunity;
		ret.snmpVersion = this.snmpVersion;
		ret.targetSnmpRetry = this.targetSnmpRetry;
		ret.targetSnmpTimeout = this.targetSnmpTimeout;
		ret.v3AuthPasswd = this.v3AuthPasswd;
		ret.v3AuthProtocol = this.v3AuthProtocol;
		ret.v3ContextName = this.v3ContextName;
		ret.v3EngineName = this.v3EngineName;
		ret.v3PrivacyPasswd = this.v3PrivacyPasswd;
		ret.v3PrivacyProtocol = this.v3PrivacyProtocol;
		ret.v3SecurityLevel = this.v3SecurityLevel;
		ret.v3User = this.v3User;
		ret.writeCommunity = this.writeCommunity;

		return ret;
	}

	// XORs characters from the end, alternating between two keys
	public static String xorDecode(String str) {
		int b1 = (3 ^ 5) << 3 ^ 5;
		int len = str.length();
		char[] chars = new char[len];
		int i = len - 1;
		b1 = 3 << 3 ^ (3 ^ 5);

		int b2 = 4 << 4 ^ 5 << 1;
		// Uses the same backward walk as MibBaseObj.xorDecode but with its own key pair. For an
		// odd length, index 0 is XORed with b2; for an even length, with b1.
		while (i >= 0) {
			chars[i] = (char) (str.charAt(i--) ^ b2);
			if (i < 0) {
				break;
			} else {
				chars[i] = (char) (str.charAt(i--) ^ b1);
			}
		}
		return new String(chars);
	}
}
