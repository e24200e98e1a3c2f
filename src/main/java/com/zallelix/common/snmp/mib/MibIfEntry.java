/*
 * Mutable holder for one interface record: index, description, type, speed, physical address,
 * admin and operational status, name and alias, each with a getter and setter. It extends
 * OMMappingInfo, supplying a mapping OID through getMappingOID and a one-line text form through
 * toString. Setters do no checking, so callers fill fields in any order.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import app.core.ModelEvent;

import com.zallelix.common.snmp.OMMappingInfo;


public class MibIfEntry extends OMMappingInfo
{
    private int ifIndex;
    /**
     * String fields start as empty strings rather than null, so getters return "" until a setter
     * stores another value.
     */
    private String ifDescr = "";
    private int ifType;
    /**
     * Speed is the only long field; the other numeric fields are int.
     */
    private long ifSpeed;
    private String ifPhysAddress = "";
    private int ifAdminStatus;
    private int ifOperStatus;
    private String ifName = "";
    private String ifAlias = "";
    
    @Override
    public String toString() {
        // Builds the text in a fixed field order: index, descr, name, alias, type, phys address,
        // admin status, oper status. Each value sits between a ModelEvent.decodeText fragment and
        // a StringDecoder.decode fragment; ifSpeed is not included.
        return new StringBuilder(ModelEvent.decodeText("")).append(this.ifIndex).append(StringDecoder.decode("")).append(ModelEvent.decodeText("")).append(this.ifDescr).append(StringDecoder.decode("")).append(ModelEvent.decodeText("")).append(this.ifName).append(StringDecoder.decode("")).append(ModelEvent.decodeText("")).append(this.ifAlias).append(StringDecoder.decode("")).append(ModelEvent.decodeText("")).append(this.ifType).append(StringDecoder.decode("")).append(ModelEvent.decodeText("")).append(this.ifPhysAddress).append(StringDecoder.decode("")).append(ModelEvent.decodeText("")).append(this.ifAdminStatus).append(StringDecoder.decode("")).append(ModelEvent.decodeText("")).append(this.ifOperStatus).append(StringDecoder.decode("")).toString();
    }
    
    @Override
    public String getMappingOID() {
        // Override of OMMappingInfo; the OID text comes from ModelEvent.decodeText with a constant
        // argument.
        return ModelEvent.decodeText("");
    }
    
    public int getIfIndex() {
        return this.ifIndex;
    }
    
    public void setIfIndex(final int ifIndex) {
        this.ifIndex = ifIndex;
    }
    
    public String getIfDescr() {
        return this.ifDescr;
    }
    
    public void setIfDescr(final String ifDescr) {
        // A null argument is stored as is, replacing the empty-string default; the same holds for
        // the other String setters.
        this.ifDescr = ifDescr;
    }
    
    public int getIfType() {
        return this.ifType;
    }
    
    public void setIfType(final int ifType) {
        this.ifType = ifType;
    }
    
    public long getIfSpeed() {
        return this.ifSpeed;
    }
    
    public void setIfSpeed(final long ifSpeed) {
        this.ifSpeed = ifSpeed;
    }
    
    public String getIfPhysAddress() {
        return this.ifPhysAddress;
    }
    
    public void setIfPhysAddress(final String ifPhysAddress) {
        this.ifPhysAddress = ifPhysAddress;
    }
    
    public int getIfAdminStatus() {
        return this.ifAdminStatus;
    }
    
    public void setIfAdminStatus(final int ifAdminStatus) {
        this.ifAdminStatus = ifAdminStatus;
    }
    
    public int getIfOperStatus() {
        return this.ifOperStatus;
    }
    
    public void setIfOperStatus(final int ifOperStatus) {
        this.ifOperStatus = ifOperStatus;
    }
    
    public String getIfName() {
        return this.ifName;
    }
    
    public void setIfName(final String ifName) {
        this.ifName = ifName;
    }
    
    public String getIfAlias() {
        return this.ifAlias;
    }
    
    public void setIfAlias(final String ifAlias) {
        this.ifAlias = ifAlias;
    }
}
