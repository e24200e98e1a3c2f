/*
 * Adds a row by passing the source object, SNMP session, target and reference target unchanged to
 * SnmpWriter.writeAll; any MyException it throws reaches the caller. The main method does nothing.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;

import org.snmp4j.Snmp;
import org.snmp4j.Target;

public class SnmpRowAdder {

	public static void addRow(Object src,Snmp snmp,Target target,SNMPTarget referenceTarget) throws MyException {

		SnmpWriter.writeAll(src, snmp, target, referenceTarget);
	}

	public static void main(String[] args) {

	}
}
