/*
 * Holds one forwarding-database row, an address string and two integers for port and status, with
 * getters and setters. toString surrounds each value with StringDecoder.decode output, and
 * getMappingOID returns another decoded string. No getter transforms its value, so the address
 * prints exactly as set.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import com.zallelix.common.snmp.OMMappingInfo;



public class Dot1qTpFdbEntryQBridge extends OMMappingInfo {
   /**
    * Defaults to empty, so toString prints null only if a caller sets null.
    */
   private String dot1qTpFdbAddress = "";
   private int dot1qTpFdbPort;
   private int dot1qTpFdbStatus;

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
      sb.append(this.dot1qTpFdbAddress).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(this.dot1qTpFdbPort).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(this.dot1qTpFdbStatus).append(StringDecoder.decode(""));
      return sb.toString();
   }

   @Override
   public String getMappingOID() {
      return StringDecoder.decode("");
   }

   public String getDot1qTpFdbAddress() {
      return this.dot1qTpFdbAddress;
   }

   public void setDot1qTpFdbAddress(String dot1qTpFdbAddress) {
      this.dot1qTpFdbAddress = dot1qTpFdbAddress;
   }

   public int getDot1qTpFdbPort() {
      return this.dot1qTpFdbPort;
   }

   public void setDot1qTpFdbPort(int dot1qTpFdbPort) {
      this.dot1qTpFdbPort = dot1qTpFdbPort;
   }

   public int getDot1qTpFdbStatus() {
      return this.dot1qTpFdbStatus;
   }

   public void setDot1qTpFdbStatus(int dot1qTpFdbStatus) {
      this.dot1qTpFdbStatus = dot1qTpFdbStatus;
   }
}
