/*
 * Finds devices on networks that lie behind routers. discoverDevices scans the start address with
 * IpScanner and picks out the routers it finds. For each router, findSubNets reads the SNMP IP
 * route table and keeps the filtered entries of route type 3. Each kept destination is then
 * scanned, and the devices found there are collected. Only the devices from these second-level
 * scans go into the result, not the devices from the first scan.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPFactory;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.mib.MibIPRouterEntry;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DeviceTypeInfo;
import com.zallelix.nms.framework.discover.SubNetInfo;

import java.util.List;
import java.util.Vector;


public class RouterSubNetFinder {

    /**
     * Returns the destination networks of qualifying route entries, each paired with that entry's
     * next hop.
     */
    private List<SubNetInfo> findSubNets(SNMPTarget snmpTarget) throws MyException {
        List<SubNetInfo> vSubNetInfo = new Vector<>();
        try {
            List<MibIPRouterEntry> vTable = SNMPFactory.getSNMPAPI().getAllTableData(MibIPRouterEntry.class, snmpTarget);
            for (MibIPRouterEntry routeEntry : vTable) {
                String destAddr = routeEntry.getIpRouteDest();
                // These four address checks drop unwanted destinations by suffix, by prefix or by
                // exact match. An entry that fails any of them is skipped before its route type is
                // looked at.
                if (!destAddr.endsWith(DeviceInfo.decode(""))) {
                    continue;
                }
                if (destAddr.startsWith(StringDecoder.decode(""))) {
                    continue;
                }
                if (destAddr.startsWith(DeviceInfo.decode(""))) {
                    continue;
                }
                if (destAddr.equalsIgnoreCase(ClassNameConstants.PLACEHOLDER_1)) {
                    continue;
                }

                int destType = routeEntry.getIpRouteType();
                // Type 3 in the MIB-II ipRouteType column marks a direct route, meaning a network
                // attached to this router itself.
                if (destType == 3) {
                    SubNetInfo subNetInfo = new SubNetInfo();
                    subNetInfo.setNetInfo(destAddr);
                    subNetInfo.setNetRouterIP(routeEntry.getIpRouteNextHop());
                    vSubNetInfo.add(subNetInfo);
                }
            }

        } catch (Exception ex) {
            // Errors are printed and not thrown, so a router that fails mid-table gives only the
            // entries collected so far, or an empty list.
            ex.printStackTrace();
        }
        return vSubNetInfo;
    }

    public List<DeviceInfo> discoverDevices(String beginIP, List<SNMPTarget> snmpTargets, boolean isFast) {
        List<DeviceInfo> discoveredDevices = new Vector<>();
        List<DeviceInfo> subDeviceList = new IpScanner().scanAddress(beginIP, snmpTargets, isFast);
        for (DeviceInfo subDevice : subDeviceList) {
            // Only routers from the first scan are queried. Routers found in the subnet scans are
            // not followed, so discovery goes one hop deep.
            if (subDevice.getDeviceType().equalsLogicType(DeviceTypeInfo.RouterType)) {
                SNMPTarget target = subDevice.getSnmpTarget();
                try {
                    List<SubNetInfo> subNets = findSubNets(target);
                    for (SubNetInfo subNet : subNets) {
                        String subIP = subNet.getNetInfo();
                        // This skips a subnet whose text equals the start address, so the starting
                        // network is not scanned twice.
                        if (subIP.equalsIgnoreCase(beginIP)) {
                            continue;
                        }
                        // There is no duplicate check, so a device reached through several routers
                        // or subnets appears once for each time it is found.
                        List<DeviceInfo> subDevices = new IpScanner().scanAddress(subIP, snmpTargets, isFast);
                        discoveredDevices.addAll(subDevices);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return discoveredDevices;
    }
}
