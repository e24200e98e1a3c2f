/*
 * Builds a PDU with one binding from the target's settings, sends it on the given session and
 * returns the value of the first response binding. send is shared with the GETNEXT requests.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.io.IOException;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * A GET of one OID.
 */
public class SnmpGet {
    public static Variable query(String oid, Snmp snmp, Target target, SNMPTarget snmpTarget) throws MyException {
        ResponseEvent event = send(PDU.GET, oid, snmp, target, snmpTarget);
        // The event is checked before get(0) reads the first response binding.
        SNMPUtils.checkSNMPErro(event);
        return event.getResponse().get(0).getVariable();
    }

    /** Sends a one-binding PDU of the given type. */
    static ResponseEvent send(int type, String oid, Snmp snmp, Target target, SNMPTarget snmpTarget) throws MyException {
        PDU pdu = SNMPUtils.getNewPDU(snmpTarget);
        pdu.setType(type);
        pdu.add(new VariableBinding(new OID(oid)));
        try {
            return snmp.send(pdu, target);
        } catch (IOException e) {
            throw new MyException(e);
        }
    }
}
