package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * GETNEXT requests: the next variable, the next OID and value, and the steps of a walk.
 */
public class SnmpNextQuery {
    public static Variable getNextVariable(String oid, Snmp snmp, Target target, SNMPTarget snmpTarget) throws MyException {
        // Nothing keeps the answer inside a subtree; whatever object the agent gives next is
        // returned.
        return next(oid, snmp, target, snmpTarget).getVariable();
    }

    /** The next OID and its value, in this order. */
    public static List<String> getNextOidAndValue(String oid, Snmp snmp, Target target, SNMPTarget snmpTarget) throws MyException {
        VariableBinding binding = next(oid, snmp, target, snmpTarget);
        List<String> result = new ArrayList<String>();
        result.add(binding.getOid().toString());
        result.add(binding.getVariable().toString());
        return result;
    }

    /** The next binding of a walk under base, or null once the walk leaves it or the agent's tree ends. */
    public static VariableBinding getNextBinding(String oid, Snmp snmp, Target target, String base, SNMPTarget snmpTarget) throws MyException {
        ResponseEvent event = SnmpGet.send(PDU.GETNEXT, oid, snmp, target, snmpTarget);
        // noSuchName is v1's end of view. It becomes null rather than an error, so it is tested
        // before the general error check.
        if (event.getResponse() != null && event.getResponse().getErrorStatus() == PDU.noSuchName) {
            return null;
        }
        SNMPUtils.checkSNMPErro(event);
        VariableBinding binding = event.getResponse().get(0);
        // An exception binding, such as endOfMibView, also ends the walk. So does an OID outside
        // base. The prefix test compares sub-identifiers, so 1.3.6.1.2.1.10 is not under
        // 1.3.6.1.2.1.1.
        if (binding.isException() || !binding.getOid().startsWith(new OID(base))) {
            return null;
        }
        return binding;
    }

    private static VariableBinding next(String oid, Snmp snmp, Target target, SNMPTarget snmpTarget) throws MyException {
        ResponseEvent event = SnmpGet.send(PDU.GETNEXT, oid, snmp, target, snmpTarget);
        // Any error status goes to checkSNMPErro; only the first binding is used.
        SNMPUtils.checkSNMPErro(event);
        return event.getResponse().get(0);
    }
}
