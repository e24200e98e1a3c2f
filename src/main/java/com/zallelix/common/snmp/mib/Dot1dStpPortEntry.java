/*
 * Holds one spanning-tree port row as raw fields with getters and setters, as a subclass of
 * OMMappingInfo. Most values are returned exactly as stored. Two derived views turn raw strings
 * into display values: getDot1dStpPortDesignatedBridge formats and trims the bridge string, and
 * getDot1dStpPortDesignatedPortNum turns the port string's bytes into an integer. toString prints
 * these derived forms, and getMappingOID returns a HelloWorld.decodeString result.
 */
package com.zallelix.common.snmp.mib;

import app.core.ValueKeys;

import com.zallelix.common.snmp.OMMappingInfo;
import com.zallelix.common.snmp.impl.SNMPUtils;
import com.zallelix.common.topograph.HelloWorld;

public class Dot1dStpPortEntry extends OMMappingInfo {
    private int dot1dStpPort;
    private int dot1dStpPortPriority;
    private int dot1dStpPortState;
    private int dot1dStpPortEnable;
    private int dot1dStpPortPathCost;
    /**
     * The root and bridge are both kept raw, but only the bridge has a formatted getter.
     */
    private String dot1dStpPortDesignatedRoot = "";
    private int dot1dStpPortDesignatedCost;
    private String dot1dStpPortDesignatedBridge = "";
    /**
     * Raw string whose encoded bytes getDot1dStpPortDesignatedPortNum turns into a number.
     */
    private String dot1dStpPortDesignatedPort = "";
    private long dot1dStpPortForwardTransitions;

    @Override
    public String toString() {
        // The bridge and port are printed through their derived getters. A bridge shorter than 8
        // characters therefore prints empty, and a port that fails to convert prints -1.
        StringBuilder sb = new StringBuilder(HelloWorld.decodeString("")).append(this.dot1dStpPort).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.dot1dStpPortPriority).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.dot1dStpPortState).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.dot1dStpPortEnable).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.dot1dStpPortPathCost).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.dot1dStpPortDesignatedRoot).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.dot1dStpPortDesignatedCost).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.getDot1dStpPortDesignatedBridge()).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.getDot1dStpPortDesignatedPortNum()).append(ValueKeys.decodeString(""))
                .append(HelloWorld.decodeString("")).append(this.dot1dStpPortForwardTransitions)
                .append(ValueKeys.decodeString(""));
        return sb.toString();
    }

    @Override
    public String getMappingOID() {
        return HelloWorld.decodeString("");
    }

    public int getDot1dStpPort() {
        return dot1dStpPort;
    }

    public void setDot1dStpPort(int dot1dStpPort) {
        this.dot1dStpPort = dot1dStpPort;
    }

    public int getDot1dStpPortPriority() {
        return dot1dStpPortPriority;
    }

    public void setDot1dStpPortPriority(int dot1dStpPortPriority) {
        this.dot1dStpPortPriority = dot1dStpPortPriority;
    }

    public int getDot1dStpPortState() {
        return dot1dStpPortState;
    }

    public void setDot1dStpPortState(int dot1dStpPortState) {
        this.dot1dStpPortState = dot1dStpPortState;
    }

    public int getDot1dStpPortEnable() {
        return dot1dStpPortEnable;
    }

    public void setDot1dStpPortEnable(int dot1dStpPortEnable) {
        this.dot1dStpPortEnable = dot1dStpPortEnable;
    }

    public int getDot1dStpPortPathCost() {
        return dot1dStpPortPathCost;
    }

    public void setDot1dStpPortPathCost(int dot1dStpPortPathCost) {
        this.dot1dStpPortPathCost = dot1dStpPortPathCost;
    }

    public String getDot1dStpPortDesignatedRoot() {
        return dot1dStpPortDesignatedRoot;
    }

    public void setDot1dStpPortDesignatedRoot(String dot1dStpPortDesignatedRoot) {
        this.dot1dStpPortDesignatedRoot = dot1dStpPortDesignatedRoot;
    }

    public int getDot1dStpPortDesignatedCost() {
        return dot1dStpPortDesignatedCost;
    }

    public void setDot1dStpPortDesignatedCost(int dot1dStpPortDesignatedCost) {
        this.dot1dStpPortDesignatedCost = dot1dStpPortDesignatedCost;
    }

    /**
     * Raw values under 8 characters, including the empty default, return an empty string before
     * any formatting is attempted.
     */
    public String getDot1dStpPortDesignatedBridge() {
        if (this.dot1dStpPortDesignatedBridge.length() < 8) {
            return "";
        }
        // drop the leading priority part of the formatted bridge id
        String s = SNMPUtils.formatDispayMacAddress(this.dot1dStpPortDesignatedBridge);
        return s.substring(6,s.length());
    }

    public void setDot1dStpPortDesignatedBridge(String dot1dStpPortDesignatedBridge) {
        this.dot1dStpPortDesignatedBridge = dot1dStpPortDesignatedBridge;
    }

    /**
     * An empty string gives -1. Otherwise the string is encoded with the charset named by the
     * decoded key. A single character gives its unsigned byte, for example 0xC8 gives 200. Longer
     * strings use the low four bits of the first byte as the high part and the second byte as the
     * low part: 0x80,0x05 gives 5, and 0x12,0x34 gives 0x234, which is 564. Bytes after the second
     * are ignored.
     */
    public int getDot1dStpPortDesignatedPortNum() {
        try{
            if(this.dot1dStpPortDesignatedPort.length() == 0){
                return -1;
            }
            byte[] ports = this.dot1dStpPortDesignatedPort.getBytes(ValueKeys.decodeString(""));
            if(this.dot1dStpPortDesignatedPort.length() == 1){
                return ports[0] & 0xff;
            }else{
                return ((ports[0] & 0x0f) << 8) | (ports[1] & 0xff);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the raw string, unlike the numeric form that toString prints.
     */
    public String getDot1dStpPortDesignatedPort() {
        return dot1dStpPortDesignatedPort;
    }

    public void setDot1dStpPortDesignatedPort(String dot1dStpPortDesignatedPort) {
        this.dot1dStpPortDesignatedPort = dot1dStpPortDesignatedPort;
    }

    public long getDot1dStpPortForwardTransitions() {
        return dot1dStpPortForwardTransitions;
    }

    public void setDot1dStpPortForwardTransitions(long dot1dStpPortForwardTransitions) {
        this.dot1dStpPortForwardTransitions = dot1dStpPortForwardTransitions;
    }
}
