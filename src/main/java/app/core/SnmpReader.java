/*
 * Resolves the MIB group for the bean's class and collects the group's fields that the bean maps.
 * It requests all of them in one GET and copies each returned value into the bean field of the
 * same name.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPAPIImpl;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.io.IOException;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * Reads a scalar group into a bean: one GET of the group's readable objects that the bean has
 * fields for.
 */
public class SnmpReader {
    public static void readMibObject(Object bean, Snmp snmp, Target target, SNMPTarget snmpTarget) throws MyException {
        ValueSymbol group = SNMPAPIImpl.getInstance().getMibSymbolByOid(SNMPUtils.getMibOIDofClass(bean.getClass()));
        Vector fields = SNMPUtils.getFieldsInMibNode(bean.getClass(), group);
        // With no mapped fields, nothing is sent and the bean is left unchanged.
        if (fields.isEmpty()) {
            return;
        }
        PDU pdu = SNMPUtils.getNewPDU(snmpTarget);
        for (int i = 0; i < fields.size(); i++) {
            // Each object's OID gets the .0 suffix, since a scalar's single instance sits at index
            // zero.
            pdu.add(new VariableBinding(new OID(((ValueSymbol) fields.get(i)).getMibValue() + ".0")));
        }
        ResponseEvent event;
        try {
            event = snmp.get(pdu, target);
        } catch (IOException e) {
            throw new MyException(e);
        }
        SNMPUtils.checkSNMPErro(event);
        for (int i = 0; i < fields.size(); i++) {
            // Response binding i is taken as the value of field i, which relies on the answer
            // keeping the request's order.
            SNMPUtils.setFieldValue(bean, ((ValueSymbol) fields.get(i)).getName(), event.getResponse().get(i).getVariable());
        }
    }
}
