package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.io.IOException;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.smi.AbstractVariable;
import org.snmp4j.smi.AssignableFromString;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * A SET of one OID. The type is an SMI syntax name as SNMP4J writes it ("Integer32",
 * "OCTET STRING", "OBJECT IDENTIFIER", "IpAddress", "Counter32", "Gauge32", "TimeTicks",
 * "Opaque", "Counter64").
 */
public class SnmpSetter {
    public static void set(String oid, String value, String type, Snmp snmp, Target target, SNMPTarget snmpTarget) throws MyException {
        // The type name picks the SMI syntax, and a new variable of that syntax is created.
        Variable variable = AbstractVariable.createFromSyntax(AbstractVariable.getSyntaxFromString(type));
        // Types that cannot be set from text are refused, with the type name as the message. The
        // value is then parsed by the variable's own type, for example "42" for Integer32.
        if (!(variable instanceof AssignableFromString)) {
            throw new MyException(type);
        }
        ((AssignableFromString) variable).setValue(value);
        PDU pdu = SNMPUtils.getNewPDU(snmpTarget);
        // Set after the PDU is built from the target's settings.
        pdu.setType(PDU.SET);
        pdu.add(new VariableBinding(new OID(oid), variable));
        try {
            SNMPUtils.checkSNMPErro(snmp.send(pdu, target));
        } catch (IOException e) {
            throw new MyException(e);
        }
    }
}
