/*
 * Holds two integers, a bridge port number and an interface index, with getters and setters.
 * toString joins them with StringDecoder.decode labels, and getMappingOID returns another decoded
 * string for the OMMappingInfo base.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;


public class Dot1dBasePortEntry extends OMMappingInfo {
   /**
    * Both default to 0 until set.
    */
   private int dot1dBasePort;
   private int dot1dBasePortIfIndex;

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
      sb.append(this.dot1dBasePort).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(this.dot1dBasePortIfIndex);
      return sb.toString();
   }

   @Override
   public String getMappingOID() {
      return StringDecoder.decode("");
   }

   public int getDot1dBasePort() {
      return this.dot1dBasePort;
   }

   public void setDot1dBasePort(int dot1dBasePort) {
      this.dot1dBasePort = dot1dBasePort;
   }

   public int getDot1dBasePortIfIndex() {
      return this.dot1dBasePortIfIndex;
   }

   public void setDot1dBasePortIfIndex(int dot1dBasePortIfIndex) {
      this.dot1dBasePortIfIndex = dot1dBasePortIfIndex;
   }
}
