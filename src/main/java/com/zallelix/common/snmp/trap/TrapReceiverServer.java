/*
 * Runs at most one SNMP4J listener per JVM on the configured UDP trap port, with an instance of
 * this class as its responder. It logs only PDUs whose security name equals the configured trap
 * community.
 */
package com.zallelix.common.snmp.trap;

import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.SNMPSysConfig;

import java.io.IOException;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.Snmp;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Receives SNMP traps on SNMPSysConfig's trap port and logs those that carry its trap
 * community.
 */
public class TrapReceiverServer implements CommandResponder {
	private static Snmp snmp = null;

	public static synchronized void startTrapServer() throws IOException {
		// The static field together with synchronized makes a repeated or concurrent call return
		// without binding the port again.
		if (snmp != null) {
			return;
		}
		snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(SNMPSysConfig.SnmpTrapPort)));
		snmp.addCommandResponder(new TrapReceiverServer());
		snmp.listen();
	}

	public void processPdu(CommandResponderEvent event) {
		// Both sides become OctetStrings, so the comparison is on bytes; for v1 and v2c traps
		// SNMP4J carries the community as the security name.
		if (new OctetString(SNMPSysConfig.SnmpTrapCommunity).equals(new OctetString(event.getSecurityName()))) {
			MyLog.log(event.getPeerAddress() + " " + event.getPDU());
		}
	}
}
