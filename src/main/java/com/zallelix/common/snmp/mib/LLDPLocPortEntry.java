package com.zallelix.common.snmp.mib;

import com.caucho.hessian.micro.MicroHessianInput;
import com.zallelix.common.snmp.OMMappingInfo;

import org.bouncycastle.crypto.CipherKeyGenerator;

public class LLDPLocPortEntry extends OMMappingInfo{
    private int lldpLocPortNum;
    private int lldpLocPortIdSubtype;
    private String lldpLocPortId = "";
    private String lldpLocPortDesc = "";

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(MicroHessianInput.IiIIiiiIIii("")).append(this.lldpLocPortNum).append(CipherKeyGenerator.IiIIiiiIIii("")).append(MicroHessianInput.IiIIiiiIIii(""));
        sb.append(this.lldpLocPortIdSubtype).append(CipherKeyGenerator.IiIIiiiIIii("")).append(MicroHessianInput.IiIIiiiIIii(""));
        sb.append(this.lldpLocPortId).append(CipherKeyGenerator.IiIIiiiIIii("")).append(MicroHessianInput.IiIIiiiIIii(""));
        sb.append(this.lldpLocPortDesc).append(CipherKeyGenerator.IiIIiiiIIii(""));
        return sb.toString();
    }

    @Override
    public String getMappingOID() {
        return MicroHessianInput.IiIIiiiIIii("");
    }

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
