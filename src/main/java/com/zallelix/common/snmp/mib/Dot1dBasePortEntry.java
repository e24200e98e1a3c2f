package com.zallelix.common.snmp.mib;

import com.zallelix.common.snmp.OMMappingInfo;

import net.percederberg.grammatica.parser.ParseException;
import net.sf.lipermi.handler.CallProxy;

public class Dot1dBasePortEntry extends OMMappingInfo {
   private int dot1dBasePort;
   private int dot1dBasePortIfIndex;

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(CallProxy.IiIIiiiIIii(""));
      sb.append(this.dot1dBasePort).append(ParseException.IiIIiiiIIii("")).append(CallProxy.IiIIiiiIIii("")).append(this.dot1dBasePortIfIndex);
      return sb.toString();
   }

   @Override
   public String getMappingOID() {
      return ParseException.IiIIiiiIIii("");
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
