/*
 * Holds an interface name and alias with getters and setters. toString builds its labels from
 * SnmpOperation.unscramble and OMMappingInfo.decodeString, and getMappingOID returns an
 * OMMappingInfo.decodeString result.
 */
package com.zallelix.common.snmp.mib;

import app.core.SnmpOperation;

import com.zallelix.common.snmp.OMMappingInfo;

public class IfXEntry extends OMMappingInfo {
   /**
    * Both default to empty strings, not null.
    */
   private String ifName = "";
   private String ifAlias = "";

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(SnmpOperation.unscramble(""));
      sb.append(this.ifName).append(OMMappingInfo.decodeString("")).append(SnmpOperation.unscramble("")).append(this.ifAlias);
      return sb.toString();
   }

   @Override
   public String getMappingOID() {
      return OMMappingInfo.decodeString("");
   }

   public String getIfName() {
      return this.ifName;
   }

   public void setIfName(String ifName) {
      this.ifName = ifName;
   }

   public String getIfAlias() {
      return this.ifAlias;
   }

   public void setIfAlias(String ifAlias) {
      this.ifAlias = ifAlias;
   }
}
