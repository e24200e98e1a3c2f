/*
 * Holds one local-port row, a number, ID subtype, ID and description, with getters and setters.
 * toString labels each field with StringDecoder.decode output.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;


public class LLDPLocPortEntry extends OMMappingInfo{
    private int lldpLocPortNum;
    private int lldpLocPortIdSubtype;
    private String lldpLocPortId = "";
    private String lldpLocPortDesc = "";

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode("")).append(this.lldpLocPortNum).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        sb.append(this.lldpLocPortIdSubtype).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        sb.append(this.lldpLocPortId).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        sb.append(this.lldpLocPortDesc).append(StringDecoder.decode(""));
        return sb.toString();
    }

    @Override
    public String getMappingOID() {
        return StringDecoder.decode("");
    }

    /**
     * The result comes only from parsing the whole of getTableIndexOID as an integer. The value
     * given to setLldpLocPortNum is read only by toString, so the two can differ. An index such as
     * "3" gives 3, while a multi-part index like "3.1", a null, or any other parse failure prints
     * a stack trace and returns -1.
     */
    public int getLldpLocPortNum() {
        try {
            // the port number is taken from the table index OID
            String oid = this.getTableIndexOID();
            return Integer.parseInt(oid);
        }catch (Exception e ){
            e.printStackTrace();
            return -1;
        }
    }

    public void setLldpLocPortNum(int lldpLocPortNum) {
        this.lldpLocPortNum = lldpLocPortNum;
    }

    public int getLldpLocPortIdSubtype() {
        return lldpLocPortIdSubtype;
    }

    public void setLldpLocPortIdSubtype(int lldpLocPortIdSubtype) {
        this.lldpLocPortIdSubtype = lldpLocPortIdSubtype;
    }

    public String getLldpLocPortId() {
        return lldpLocPortId;
    }

    public void setLldpLocPortId(String lldpLocPortId) {
        this.lldpLocPortId = lldpLocPortId;
    }

    public String getLldpLocPortDesc() {
        return lldpLocPortDesc;
    }

    public void setLldpLocPortDesc(String lldpLocPortDesc) {
        this.lldpLocPortDesc = lldpLocPortDesc;
    }
}
