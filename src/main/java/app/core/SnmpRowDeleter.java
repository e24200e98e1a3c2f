/*
 * Deletes a table row by passing the object, SNMP session, target and target details straight to
 * SnmpWriter.writeAll; failures reach the caller as MyException.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;

import org.snmp4j.Snmp;
import org.snmp4j.Target;

public class SnmpRowDeleter {
	public  static void deleteRow(Object obj,Snmp currSnmp,Target target,
			SNMPTarget snmpInfo) throws MyException{
		SnmpWriter.writeAll( obj,  currSnmp, target,snmpInfo);
		
	}

	public static void main(String[] args) {
	}

}
