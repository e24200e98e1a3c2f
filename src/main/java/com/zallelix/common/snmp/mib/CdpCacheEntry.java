/*
 * Holds one row of neighbour-cache data as plain fields with getters and setters, as a subclass of
 * OMMappingInfo. Two values are not always returned raw. The interface index falls back to a value
 * derived from the inherited table index OID, and the address is passed through
 * SNMPUtils.formatDispayIP on every read. toString joins the labelled values, and getMappingOID
 * returns a ConfigKeys.decodeString result.
 */
package com.zallelix.common.snmp.mib;

import app.core.StringDecoder;

import app.core.ConfigKeys;

import com.zallelix.common.snmp.OMMappingInfo;
import com.zallelix.common.snmp.impl.SNMPUtils;


public class CdpCacheEntry extends OMMappingInfo {
   /**
    * Starts at -1, which getCdpCacheIfIndex treats as unset; any other value, including 0, is
    * returned as stored.
    */
   private int cdpCacheIfIndex = -1;
   private int cdpCacheDeviceIndex;
   private int cdpCacheAddressType;
   /**
    * Kept raw; only getCdpCacheAddress formats it, so the text read back can differ from the text
    * set.
    */
   private String cdpCacheAddress = "";
   private String cdpCacheVersion = "";
   private String cdpCacheDeviceId = "";
   private String cdpCacheDevicePort = "";

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
      // Uses getCdpCacheAddress rather than the field, so the printed address is the formatted
      // one.
      sb.append(this.cdpCacheIfIndex).append(ConfigKeys.decodeString("")).append(StringDecoder.decode("")).append(this.cdpCacheDeviceIndex).append(ConfigKeys.decodeString("")).append(StringDecoder.decode("")).append(this.cdpCacheAddressType).append(ConfigKeys.decodeString("")).append(StringDecoder.decode("")).append(this.getCdpCacheAddress()).append(ConfigKeys.decodeString("")).append(StringDecoder.decode("")).append(this.cdpCacheVersion).append(ConfigKeys.decodeString("")).append(StringDecoder.decode(""));
      sb.append(this.cdpCacheDeviceId).append(ConfigKeys.decodeString("")).append(StringDecoder.decode("")).append(this.cdpCacheDevicePort);
      return sb.toString();
   }

   @Override
   public String getMappingOID() {
      return ConfigKeys.decodeString("");
   }

   /**
    * Returns the stored index when a setter gave anything but -1; otherwise parses the part of
    * getTableIndexOID before the first match of the indexOf argument.
    */
   public int getCdpCacheIfIndex() {
      if (this.cdpCacheIfIndex != -1) {
         return this.cdpCacheIfIndex;
      } else {
         try {
            // the interface index is the first part of the table index OID
            String oid = this.getTableIndexOID();
            String sub = oid.substring(0, oid.indexOf(""));
            return Integer.parseInt(sub);
         } catch (Exception e) {
            e.printStackTrace();
            return -1;
         }
      }
   }

   public void setCdpCacheIfIndex(int cdpCacheIfIndex) {
      this.cdpCacheIfIndex = cdpCacheIfIndex;
   }

   public int getCdpCacheDeviceIndex() {
      return this.cdpCacheDeviceIndex;
   }

   public void setCdpCacheDeviceIndex(int cdpCacheDeviceIndex) {
      this.cdpCacheDeviceIndex = cdpCacheDeviceIndex;
   }

   public int getCdpCacheAddressType() {
      return this.cdpCacheAddressType;
   }

   public void setCdpCacheAddressType(int cdpCacheAddressType) {
      this.cdpCacheAddressType = cdpCacheAddressType;
   }

   public String getCdpCacheAddress() {
      return SNMPUtils.formatDispayIP(this.cdpCacheAddress);
   }

   public void setCdpCacheAddress(String cdpCacheAddress) {
      this.cdpCacheAddress = cdpCacheAddress;
   }

   public String getCdpCacheVersion() {
      return this.cdpCacheVersion;
   }

   public void setCdpCacheVersion(String cdpCacheVersion) {
      this.cdpCacheVersion = cdpCacheVersion;
   }

   public String getCdpCacheDeviceId() {
      return this.cdpCacheDeviceId;
   }

   public void setCdpCacheDeviceId(String cdpCacheDeviceId) {
      this.cdpCacheDeviceId = cdpCacheDeviceId;
   }

   public String getCdpCacheDevicePort() {
      return this.cdpCacheDevicePort;
   }

   public void setCdpCacheDevicePort(String cdpCacheDevicePort) {
      this.cdpCacheDevicePort = cdpCacheDevicePort;
   }
}
