/*
 * Copies the PDU's error status, index and text once, when built, and then answers questions about
 * each binding by its position in the binding array.
 */
package app.core;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * An agent's answer: the error status and index of the PDU, and the OID and value of each
 * variable binding.
 */
public class SnmpResponse {
    private int errorStatus;
    private int errorIndex;
    private String errorText;
    private varbind[] bindings;

    public SnmpResponse(BlockPdu pdu, varbind[] bindings) {
        this.errorStatus = pdu.getErrorStatus();
        this.errorIndex = pdu.getErrorIndex();
        this.errorText = pdu.getErrorStatusString();
        // A null array becomes an empty one, so size returns 0 and no lookup runs into null.
        this.bindings = (bindings == null) ? new varbind[0] : bindings;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public int getErrorIndex() {
        return errorIndex;
    }

    public String getErrorText() {
        return errorText;
    }

    public int size() {
        return bindings.length;
    }

    /**
     * index must be from 0 to size() - 1; any other value throws ArrayIndexOutOfBoundsException.
     */
    public String getOid(int index) {
        return bindings[index].getOid().toString();
    }

    public AsnObject getValue(int index) {
        return bindings[index].getValue();
    }
}
