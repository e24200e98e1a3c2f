/*
 * Classifies a discovered device by trying the configured device types in a fixed sequence of
 * checks. First it queries each type's private OID over SNMP and looks for its characters in the
 * value. Next it compares the device's sysObjectID exactly, then searches the device description.
 * Last it runs generic SNMP probes. The first hit returns at once, so the order of
 * DiscoverConfig.getAllDeviceType decides between types that both match. SNMP calls run only when
 * the device protocol is empty and an SNMP target exists, and a failed query counts as no value.
 */
package app.core;

import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.SNMPFactory;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.mib.MibSoftwareRunEntry;
import com.zallelix.common.topograph.HelloWorld;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DeviceTypeInfo;
import com.zallelix.nms.framework.discover.DiscoverConfig;

import java.util.Iterator;
import java.util.List;

public class DeviceTypeMatcher {
  public DeviceTypeInfo resolveDeviceType(DeviceInfo device) {
    List types = DiscoverConfig.getAllDeviceType();
    String privateOid = null;
    String privateOidValue = null;
    // First pass: query each type's private OID and match the value against its characteristics
    for (Iterator i = types.iterator(); i.hasNext();) {
      DeviceTypeInfo tpInfo = (DeviceTypeInfo) i.next();
      privateOid = tpInfo.getPrivateTypeOID();
      if(privateOid == null)
        continue;
      if(privateOid.equals(""))
        continue;
      if (device.getDeviceProtocol().equalsIgnoreCase("") && device.getSnmpTarget() != null) {
        SNMPTarget target = device.getSnmpTarget();
        // Reset for each type, so a value read for an earlier type can never satisfy this type's
        // characters.
        privateOidValue = null;
        try {
          // One network query per type that has a private OID, so the cost grows with the number
          // of configured types.
          privateOidValue = SNMPFactory.getSNMPAPI().getOIDValue(privateOid,
            target);
        }
        catch (Exception ex) {
          MyLog.warning(device.getDeviceIP() + ChainStep.getOidString("") + privateOid +
            HelloWorld.decodeString("") + ex.getMessage());
        }
        for (Iterator k = tpInfo.getPrivateTypeOIDCharacter().iterator(); k.hasNext();) {
          String character = (String) k.next();
          // When the query failed or returned null, every character is skipped and this type
          // cannot match in this pass.
          if (privateOidValue != null) {
            if (character == null)
              continue;
            // This is a case-insensitive substring test, so a value "XYZ Router 5" matches the
            // character "router".
            if (privateOidValue.toLowerCase().indexOf(character.toLowerCase()) >= 0) {
              return tpInfo;
            }
          }
        }
      }
    }
    // Second pass: match the device's sysObjectID
    for (Iterator j = types.iterator(); j.hasNext(); ) {
      DeviceTypeInfo tpInfo = (DeviceTypeInfo) j.next();
      for (Iterator k = tpInfo.getTypeOIDCharacter().iterator(); k.hasNext();) {
        String character = (String) k.next();
        if (character == null)
          continue;
        if(character.equals(""))
          continue;
        // Unlike the other two passes, this needs the whole sysObjectID to equal the character,
        // ignoring case.
        if (device.getDeviceSysOID().equalsIgnoreCase(character)) {
          return tpInfo;
        }
      }
    }
    // Third pass: match the device description
    for (Iterator j = types.iterator(); j.hasNext();) {
      DeviceTypeInfo tpInfo = (DeviceTypeInfo) j.next();
      for (Iterator k = tpInfo.getTypeDescCharacter().iterator(); k.hasNext();) {
        String character = (String) k.next();
        if (character == null)
          continue;
        if(character.equals(""))
          continue;
        // Case-insensitive substring search, so the description "Linux host 3" matches the
        // character "LINUX".
        if (device.getDeviceDesc().toLowerCase().indexOf(character.toLowerCase()) >=
          0) {
          return tpInfo;
        }
      }
    }
    // Fallback: classify by generic SNMP probes
    if (device.getDeviceProtocol().equalsIgnoreCase("") && device.getSnmpTarget() != null) {
      SNMPTarget target = device.getSnmpTarget();
      String ipForwarding = null;
      String ipDefaultTTL = null;
      String bridgeAddr = null;
      try {
        ipForwarding = SNMPFactory.getSNMPAPI().getOIDValue(
          ChainStep.getOidString(""), target);
      }
      catch (Exception ex) {
        System.out.println(device.getDeviceIP() +
                           DiscoverMessages.getMessage(HelloWorld.decodeString(
          "")) +
                           ex.getMessage());
      }
      try {
        bridgeAddr = SNMPFactory.getSNMPAPI().getOIDValue(
          ChainStep.getOidString(""), target);
      }
      catch (Exception ex) {
        System.out.println(device.getDeviceIP() +
                           DiscoverMessages.getMessage(HelloWorld.decodeString(
          "")) +
                           ex.getMessage());
      }
      // A bridgeAddr that is present and equals neither of the two compared strings marks the
      // device as a switch, and ipForwarding then decides between a routing switch and a plain
      // switch.
      if (bridgeAddr != null &&
          !bridgeAddr.equalsIgnoreCase(ChainStep.getOidString("")) &&
          !bridgeAddr.equalsIgnoreCase(HelloWorld.decodeString(""))) {
        if (ipForwarding != null &&
            ipForwarding.equals(ChainStep.getOidString(""))) {
          return DeviceTypeInfo.RouterSwitchType;
        }
        else
          return DeviceTypeInfo.SwitchType;
      }
      else if (ipForwarding != null &&
               ipForwarding.equals(HelloWorld.decodeString("")))
        return DeviceTypeInfo.RouterType;
      // Reached only when neither the switch nor the router result applied. Any row in the
      // MibSoftwareRunEntry table classifies the device as a computer, and a failure falls through
      // silently.
      try {
        List result = SNMPFactory.getSNMPAPI().getAllTableData(
          MibSoftwareRunEntry.class, target);
        if (result.size() > 0)
          return DeviceTypeInfo.ComputerType;
      }
      catch (Exception ex2) {
      }
    }
    // Also the result when the protocol is non-empty or there is no SNMP target, because every
    // pass before this then finds nothing.
    return DeviceTypeInfo.UnkownType;
  }

}
