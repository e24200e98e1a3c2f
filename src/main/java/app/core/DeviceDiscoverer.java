/*
 * Probes one IP address over SNMP and builds a DeviceInfo for it, falling back to ping plus a
 * reverse name lookup when no credential set answers. discoverDevice tries each supplied
 * SNMPTarget against the address and reads the system group through the first one that responds.
 * When DiscoverConfig.isSearchLogicInfo is set, it then runs the private loaders in a fixed order.
 * Each loader is gated by its own DiscoverConfig flag, reads MIB tables through
 * SNMPFactory.getSNMPAPI(), normalises MAC strings with SNMPUtils.formatDispayMacAddress and fills
 * lists on the shared DeviceInfo. loadPortForwardTable reads lists that earlier loaders fill, so
 * it must run last.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.SNMPAPI;
import com.zallelix.common.snmp.SNMPFactory;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPUtils;
import com.zallelix.common.snmp.mib.CdpCacheEntry;
import com.zallelix.common.snmp.mib.Dot1dBasePortEntry;
import com.zallelix.common.snmp.mib.Dot1dStpPortEntry;
import com.zallelix.common.snmp.mib.Dot1dTpFdbEntry;
import com.zallelix.common.snmp.mib.LLDPLocPortEntry;
import com.zallelix.common.snmp.mib.LLDPRemEntry;
import com.zallelix.common.snmp.mib.MibAtEntry;
import com.zallelix.common.snmp.mib.MibIPAddrEntry;
import com.zallelix.common.snmp.mib.MibIPRouterEntry;
import com.zallelix.common.snmp.mib.MibIfEntry;
import com.zallelix.common.snmp.mib.MibMacIP;
import com.zallelix.common.snmp.mib.MibSystem;
import com.zallelix.common.snmp.mib.OspfNbrEntry;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DiscoverConfig;
import com.zallelix.nms.framework.discover.PortInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


// 通过探测相应的IP来获取设备基本信息。
public class DeviceDiscoverer {

    /**
     * Holds no state; every method works only on the DeviceInfo passed in or created inside
     * discoverDevice.
     */
    public DeviceDiscoverer() {
    }

    /**
     * 根据IP，扫描IP，
     * <p/>
     * 如果IP对应的设备支持SNMP，直接采集对应的信息。
     * <p/>
     * 如果IP对应的设备不支持snmp，如果pingOnFailution是true且能ping通，则记录IP对应的hostname。
     */
    public DeviceInfo discoverDevice(String targetIP, List<SNMPTarget> snmpTargets, boolean pingOnFailution) {
        // Stays null unless an SNMP target answers or the ping fallback succeeds, so callers must
        // expect a null return for unreachable addresses.
        DeviceInfo deviceInfo = null;
        // One SNMPTarget object is reused for every attempt: each accepted entry overwrites all of
        // its fields, and after the break it holds the credentials that worked. It is then stored
        // in DeviceInfo for all later table reads.
        SNMPTarget snmpTarget = new SNMPTarget();
        for (SNMPTarget ts : snmpTargets) {
            // Entries with a null or empty readCommunity are skipped without any probe, whatever
            // their snmpVersion or v3 settings.
            if (ts.readCommunity != null && !ts.readCommunity.equals("")) {
                snmpTarget.nodeIP = targetIP;
                snmpTarget.port = ts.port;
                snmpTarget.readCommunity = ts.readCommunity;
                snmpTarget.snmpVersion = ts.snmpVersion;
                snmpTarget.proxySNMPGateIP = ts.proxySNMPGateIP;
                snmpTarget.writeCommunity = ts.writeCommunity;
                snmpTarget.targetSnmpRetry = ts.targetSnmpRetry;
                snmpTarget.targetSnmpTimeout = ts.targetSnmpTimeout;

                snmpTarget.v3AuthPasswd = ts.v3AuthPasswd;
                snmpTarget.v3AuthProtocol = ts.v3AuthProtocol;
                snmpTarget.v3ContextName = ts.v3ContextName;
                snmpTarget.v3EngineName = ts.v3EngineName;
                snmpTarget.v3PrivacyProtocol = ts.v3PrivacyProtocol;
                snmpTarget.v3PrivacyPasswd = ts.v3PrivacyPasswd;
                snmpTarget.v3SecurityLevel = ts.v3SecurityLevel;
                snmpTarget.v3User = ts.v3User;

                // The agent check and the system group read share one try, so a failure in either
                // logs the error and moves on to the next credential set instead of aborting
                // discovery.
                try {
                    SNMPFactory.getSNMPAPI().checkSnmpAgentActive(snmpTarget);
                    MyLog.log(DiscoverMessages.getMessage(StringDecoder.decode("")) + targetIP);
                    deviceInfo = new DeviceInfo();
                    deviceInfo.setSnmpTarget(snmpTarget);
                    deviceInfo.setDeviceProtocol("");
                    deviceInfo.setDeviceIP(targetIP);
                    MibSystem system = new MibSystem();
                    system = (MibSystem) SNMPFactory.getSNMPAPI().getMibObject(system, snmpTarget);

                    deviceInfo.setDeviceDesc(system.getSysDescr());
                    deviceInfo.setDeviceName(system.getSysName());
                    deviceInfo.setDeviceSysOID(system.getSysObjectID());
                    // Stops at the first credential set whose agent check and system group read
                    // both succeed; later entries in snmpTargets are never tried.
                    break;
                } catch (Exception ee) {
                    MyLog.log(StringDecoder.decode("") + targetIP + StringDecoder.decode("") + ee.getMessage());
                }
            }
        }

        // Detailed tables are read only for SNMP-discovered devices and only when the global
        // logic-info switch is on. Otherwise only the address, name, description and sysObjectID
        // are filled.
        if (deviceInfo != null && DiscoverConfig.isSearchLogicInfo) {
            try {
                // loadIfTable runs before loadBaseMac, so interface MACs enter the device MAC list
                // first. loadBaseMac appends without a duplicate check, so a base MAC already seen
                // on an interface can appear twice.
                loadIfTable(deviceInfo);
                loadBaseMac(deviceInfo);
                loadIpAddressTable(deviceInfo);
                loadMacIpTable(deviceInfo);

                // The LLDP, CDP and STP loaders, along with loadMacIpTable above, must run before
                // loadPortForwardTable, because it inspects their lists to decide whether to build
                // a forwarding table from ARP data.
                loadLldpTable(deviceInfo);
                loadCdpTable(deviceInfo);
                loadOspfNbrTable(deviceInfo);
                loadStpTable(deviceInfo);
                loadPortForwardTable(deviceInfo);
            } catch (Exception e) {
                MyLog.log(StringDecoder.decode("") + targetIP + StringDecoder.decode("") + e.getMessage());
            }
        }
        try {
            // The ping fallback is reached only when no SNMP target produced a DeviceInfo and the
            // caller set pingOnFailution. A device without reachable SNMP that also fails the ping
            // yields null.
            if (deviceInfo == null && pingOnFailution && SNMPUtils.canPing(targetIP)) {
                deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceIP(targetIP);
                deviceInfo.setDeviceProtocol("");
                MyLog.log(StringDecoder.decode("") + targetIP);
                // getCanonicalHostName does a reverse lookup. Per the JDK it returns the textual
                // address when no name can be found, so the device name is never left empty here.
                InetAddress addr = InetAddress.getByName(targetIP);
                deviceInfo.setDeviceName(addr.getCanonicalHostName());
            }
        } catch (Exception ee) {
            MyLog.log(StringDecoder.decode("") + targetIP + StringDecoder.decode("") + ee.getMessage());
        }
        return deviceInfo;
    }

    /**
     * 解析基本MAC信息
     *
     * @throws MyException
     */
    private void loadBaseMac(DeviceInfo deviceInfo) throws MyException {
        // Both OID reads below are skipped when the main-MAC option is off, leaving deviceMAC
        // unset.
        if (!DiscoverConfig.enableBasicInfoMainMac) {
            return;
        }

        String mac = "";
        try {
            // The first OID read gives a candidate MAC. After formatting it is added to the MAC
            // list only if it has at least six characters, so an empty or truncated value is not
            // recorded.
            mac = SNMPFactory.getSNMPAPI().getOIDValue(StringDecoder.decode(""), deviceInfo.getSnmpTarget());
            mac = SNMPUtils.formatDispayMacAddress(mac);

            if (mac.length() >= 6) {
                deviceInfo.getDeviceMacList().add(mac);
            }

            // deviceMAC is set even when the value failed the length check, so it may hold a short
            // or empty string.
            deviceInfo.setDeviceMAC(mac);
        } catch (Exception ee) {
            MyLog.log(DiscoverMessages.getMessage(StringDecoder.decode("")) + deviceInfo.getDeviceIP() + DiscoverMessages.getMessage(StringDecoder.decode("")) + ee.getMessage());
            // As in every loader, most SNMP errors are logged and ignored so the next table can
            // still be tried. A message containing SNMPAPI.MessageSNMPTimeOut or the other decoded
            // marker is rethrown as MyException to stop further loading.
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }

        // A second OID is read and compared case-insensitively with a fixed value. Only on a match
        // is a third OID fetched as an alternative MAC.
        try {
            String temp = SNMPFactory.getSNMPAPI().getOIDValue(StringDecoder.decode(""), deviceInfo.getSnmpTarget());

            // When the comparison fails, mac still holds the value from the first read, and the
            // final setDeviceMAC below writes that value again.
            if (temp.equalsIgnoreCase(StringDecoder.decode(""))) {
                mac = SNMPFactory.getSNMPAPI().getOIDValue(StringDecoder.decode(""), deviceInfo.getSnmpTarget());
                mac = SNMPUtils.formatDispayMacAddress(mac);
                if (mac.length() >= 6) {
                    deviceInfo.getDeviceMacList().add(mac);
                }
            }
        } catch (Exception ee) {
            MyLog.log(DiscoverMessages.getMessage(StringDecoder.decode("")) + deviceInfo.getDeviceIP() + DiscoverMessages.getMessage(StringDecoder.decode("")) + ee.getMessage());
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }

        // Leaves deviceMAC as the alternative MAC when the second branch matched, otherwise as the
        // first read, formatted in both cases.
        deviceInfo.setDeviceMAC(mac);
    }

    /**
     * 获取接口表及桥端口表，并收集接口的MAC地址
     *
     * @throws MyException
     */
    private void loadIfTable(DeviceInfo deviceInfo) throws MyException {
        if (!DiscoverConfig.enableBasicInfoIfTable) {
            return;
        }
        try {
            // Each interface row keeps its formatted MAC, so later users of getIfTableList see the
            // same format as the device MAC list.
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(MibIfEntry.class, deviceInfo.getSnmpTarget());
            Iterator iter = entryList.iterator();
            while (iter.hasNext()) {
                MibIfEntry entry = (MibIfEntry) iter.next();
                String mac = entry.getIfPhysAddress();
                mac = SNMPUtils.formatDispayMacAddress(mac);
                entry.setIfPhysAddress(mac);
                deviceInfo.getIfTableList().add(entry);
                // The contains check drops duplicates, so two interfaces sharing one MAC add it
                // once; values under six characters, such as an empty address, are skipped.
                if (mac.length() >= 6 && !deviceInfo.getDeviceMacList().contains(mac)) {
                    deviceInfo.getDeviceMacList().add(mac);
                }
            }

            // The bridge base-port table is stored as returned. It is read only if the interface
            // table read succeeded, since both share one try.
            entryList = SNMPFactory.getSNMPAPI().getAllTableData(Dot1dBasePortEntry.class, deviceInfo.getSnmpTarget());
            deviceInfo.setBasePortList(entryList);
        } catch (Exception ee) {
            MyLog.log(DiscoverMessages.getMessage(StringDecoder.decode("")) + deviceInfo.getDeviceIP() + DiscoverMessages.getMessage(StringDecoder.decode("")) + ee.getMessage());
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }
    }

    /**
     * 加载mac地址与IP地址的对应表，先读取ipNetToMediaTable，没有数据时再使用mibAtTable。
     *
     * @throws MyException
     */
    private void loadMacIpTable(DeviceInfo deviceInfo) throws MyException {
        if (!DiscoverConfig.enableBasicInfoMacIP) {
            return;
        }
        try {
            // Reads the ipNetToMedia rows first; the older address-translation table below is
            // consulted only when this yields nothing usable.
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(MibMacIP.class, deviceInfo.getSnmpTarget());
            Iterator iter = entryList.iterator();
            while (iter.hasNext()) {
                MibMacIP entry = (MibMacIP) iter.next();
                // Rows whose ipNetToMediaType equals 2 are dropped before formatting and never
                // reach getMibMacIPList.
                if (entry.getIpNetToMediaType() == 2) {
                    continue;
                }
                String mac = entry.getIpNetToMediaPhysAddress();
                mac = SNMPUtils.formatDispayMacAddress(mac);
                entry.setIpNetToMediaPhysAddress(mac);
                // A row is kept only when its formatted MAC has at least six characters, so an ARP
                // entry with an empty hardware address is discarded.
                if (mac.length() >= 6) {
                    deviceInfo.getMibMacIPList().add(entry);
                }
            }

        } catch (Exception ee) {
            MyLog.log(DiscoverMessages.getMessage(StringDecoder.decode("")) + deviceInfo.getDeviceIP() + DiscoverMessages.getMessage(StringDecoder.decode("")) + ee.getMessage());
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }

        try {
            // The fallback runs when the first read failed with a swallowed error, returned no
            // rows, or had every row filtered out.
            if (deviceInfo.getMibMacIPList().size() <= 0) {
                List entryList = SNMPFactory.getSNMPAPI().getAllTableData(MibAtEntry.class, deviceInfo.getSnmpTarget());
                Iterator iter = entryList.iterator();
                while (iter.hasNext()) {
                    MibAtEntry entry = (MibAtEntry) iter.next();
                    MibMacIP temp = new MibMacIP();

                    temp.setIpNetToMediaIfIndex(entry.getAtIfIndex());
                    temp.setIpNetToMediaNetAddress(entry.getAtNetAddress());
                    temp.setIpNetToMediaPhysAddress(entry.getAtPhysAddress());
                    // Converted rows get type 3, so the type-2 filters here and in
                    // loadPortForwardTable keep them.
                    temp.setIpNetToMediaType(3);
                    deviceInfo.getMibMacIPList().add(temp);
                }
            }
        } catch (Exception ee) {
            MyLog.log(StringDecoder.decode("") + deviceInfo.getDeviceIP() + StringDecoder.decode("") + ee.getMessage());
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }

    }

    /**
     * 获取CDP信息
     *
     * @throws MyException
     */
    private void loadCdpTable(DeviceInfo deviceInfo) throws MyException {

        // When CDP discovery is off, setCdpList is never called, so the CDP list keeps whatever
        // DeviceInfo starts with.
        if (!DiscoverConfig.enableDiscoverCDP) {
            return;
        }

        try {

            // The CDP cache rows are stored unchanged; no MAC formatting is applied to them.
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(CdpCacheEntry.class, deviceInfo.getSnmpTarget());
            deviceInfo.setCdpList(entryList);

        } catch (Exception e) {
            MyLog.log(StringDecoder.decode("") + deviceInfo.getDeviceIP() + StringDecoder.decode("") + e.getMessage());
            if (String.valueOf(e.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(e.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(e);
            }
        }
    }

    /**
     * 获取生成树的端口表
     *
     * @throws MyException
     */
    private void loadStpTable(DeviceInfo deviceInfo) throws MyException {
        // The spanning-tree port rows are stored unchanged, and loadPortForwardTable later reads
        // their count.
        if (!DiscoverConfig.enableDiscoverStp) {
            return;
        }

        try {
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(Dot1dStpPortEntry.class, deviceInfo.getSnmpTarget());
            deviceInfo.setStpList(entryList);
        } catch (Exception e) {
            MyLog.log(StringDecoder.decode("") + deviceInfo.getDeviceIP() + StringDecoder.decode("") + e.getMessage());
            if (String.valueOf(e.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(e.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(e);
            }
        }
    }

    /**
     * 获取 OSPF邻居信息及路由表
     *
     * @throws MyException
     */
    private void loadOspfNbrTable(DeviceInfo deviceInfo) throws MyException {
        // Two independent reads share this gate: OSPF neighbours and the IP routing table. A
        // swallowed error in the first does not prevent the second.
        if (!DiscoverConfig.enableDiscoverOspfNbr) {
            return;
        }

        try {
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(OspfNbrEntry.class, deviceInfo.getSnmpTarget());
            deviceInfo.setOspfNbrList(entryList);
        } catch (Exception ee) {
            MyLog.log(StringDecoder.decode("") + deviceInfo.getDeviceIP() + StringDecoder.decode("") + ee.getMessage());
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }

        // The route table is fetched under the OSPF flag and stored as the OSPF router list, so it
        // is missing whenever OSPF discovery is disabled.
        try {
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(MibIPRouterEntry.class, deviceInfo.getSnmpTarget());
            deviceInfo.setOspfRouterList(entryList);
        } catch (Exception ee) {
            MyLog.log(StringDecoder.decode("") + deviceInfo.getDeviceIP() + StringDecoder.decode("") + ee.getMessage());
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }
    }

    /**
     * 获取设备的IP地址表信息
     *
     * @throws MyException
     */
    private void loadIpAddressTable(DeviceInfo deviceInfo) throws MyException {
        // Only rows with a non-empty address that passes the prefix test below are kept in
        // getIpaddressList.
        if (!DiscoverConfig.enableBasicInfoIPAddress) {
            return;
        }

        try {
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(MibIPAddrEntry.class, deviceInfo.getSnmpTarget());
            for (Iterator iter = entryList.iterator(); iter.hasNext(); ) {
                MibIPAddrEntry entry = (MibIPAddrEntry) iter.next();
                String ip = entry.getIpAdEntAddr();
                // Rows whose address starts with the decoded prefix, or is empty, are skipped.
                if (ip.startsWith(StringDecoder.decode("")) || ip.equals("")) {
                    continue;
                }

                deviceInfo.getIpaddressList().add(entry);
            }
        } catch (Exception e) {
            MyLog.log(StringDecoder.decode("") + deviceInfo.getDeviceIP() + StringDecoder.decode("") + e.getMessage());
            if (String.valueOf(e.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(e.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(e);
            }
        }
    }

    /**
     * 获取LLDP下相关信息
     *
     * @throws MyException
     */
    private void loadLldpTable(DeviceInfo deviceInfo) throws MyException {
        // Local port rows are normalised in place and the whole list is stored. Remote rows are
        // normalised and appended one by one to the existing remote list.
        if (!DiscoverConfig.enableDiscoverLLDP) {
            return;
        }

        try {
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(LLDPLocPortEntry.class, deviceInfo.getSnmpTarget());
            for (Iterator iter = entryList.iterator(); iter.hasNext(); ) {
                LLDPLocPortEntry entry = (LLDPLocPortEntry) iter.next();
                // Only a local port ID with subtype 3 is passed through the MAC formatter; other
                // subtypes keep their raw text.
                if (entry.getLldpLocPortIdSubtype() == 3) {
                    String mac = entry.getLldpLocPortId();
                    mac = SNMPUtils.formatDispayMacAddress(mac);
                    entry.setLldpLocPortId(mac);
                }
            }

            deviceInfo.setLldpLocPortEntryList(entryList);

            entryList = SNMPFactory.getSNMPAPI().getAllTableData(LLDPRemEntry.class, deviceInfo.getSnmpTarget());
            for (Iterator iter = entryList.iterator(); iter.hasNext(); ) {
                LLDPRemEntry entry = (LLDPRemEntry) iter.next();
                // The chassis ID is formatted only for subtype 4 and the port ID only for subtype
                // 3. Each test is independent, so a row can have both, one, or neither rewritten.
                if (entry.getLldpRemChassisIdSubtype() == 4) {
                    String mac = entry.getLldpRemChassisId();
                    mac = SNMPUtils.formatDispayMacAddress(mac);
                    entry.setLldpRemChassisId(mac);
                }

                if (entry.getLldpRemPortIdSubtype() == 3) {
                    String mac = entry.getLldpRemPortId();
                    mac = SNMPUtils.formatDispayMacAddress(mac);
                    entry.setLldpRemPortId(mac);
                }
                // Remote rows are appended rather than replacing the list, and every row is added
                // whatever its subtypes.
                deviceInfo.getLldpRemEntryList().add(entry);
            }

        } catch (Exception ee) {
            MyLog.log(DiscoverMessages.getMessage(StringDecoder.decode("")) + deviceInfo.getDeviceIP() + DiscoverMessages.getMessage(StringDecoder.decode("")) + ee.getMessage());
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }
        }
    }

    /**
     * 获取PortForward表中的信息，并按端口汇总MAC地址
     *
     * @throws MyException
     */
    private void loadPortForwardTable(DeviceInfo deviceInfo) throws MyException {
        // Builds per-port MAC groups from the bridge forwarding table and turns each group into a
        // PortInfo attached to the device.
        if (!DiscoverConfig.enableDiscoverPortForward) {
            return;
        }

        try {
            // Every forwarding row is formatted first, so the later length check and duplicate
            // test compare formatted strings.
            List entryList = SNMPFactory.getSNMPAPI().getAllTableData(Dot1dTpFdbEntry.class, deviceInfo.getSnmpTarget());
            for (Iterator iter = entryList.iterator(); iter.hasNext(); ) {
                Dot1dTpFdbEntry entry = (Dot1dTpFdbEntry) iter.next();
                String mac = entry.getDot1dTpFdbAddress();
                mac = SNMPUtils.formatDispayMacAddress(mac);
                entry.setDot1dTpFdbAddress(mac);
            }
            // 转发表为空、启用ARP发现且没有LLDP/CDP/STP数据时，使用MIBMacIP来填充，端口按接口索引处理
            boolean isUsePortIfIndex = false;
            // The ARP table is used as a substitute only when the forwarding table is empty, ARP
            // discovery is enabled, and the LLDP, CDP and STP lists are all empty. In that case
            // the port numbers are interface indexes rather than bridge ports.
            if (entryList.size() <= 0 && DiscoverConfig.isUserArpDiscover && deviceInfo.getLldpRemEntryList().size() <= 0 && deviceInfo.getCdpList().size() <= 0 && deviceInfo.getStpList().size() <= 0) {
                isUsePortIfIndex = true;
                for (Iterator iter = deviceInfo.getMibMacIPList().iterator(); iter.hasNext(); ) {
                    MibMacIP entry = (MibMacIP) iter.next();
                    Dot1dTpFdbEntry temp = new Dot1dTpFdbEntry();
                    temp.setDot1dTpFdbAddress(entry.getIpNetToMediaPhysAddress());
                    temp.setDot1dTpFdbPort(entry.getIpNetToMediaIfIndex());
                    temp.setDot1dTpFdbStatus(3);
                    // ARP rows of type 2 are skipped before being added. Each substitute row gets
                    // status 3, so the status filter below keeps it.
                    if (entry.getIpNetToMediaType() == 2) {
                        continue;
                    }
                    entryList.add(temp);
                }
            }
            // Maps a port number to its list of distinct MACs. For example, rows (port 5, A),
            // (port 5, A) and (port 7, B) give 5 to [A] and 7 to [B].
            HashMap portMacTable = new HashMap();
            for (Iterator iter = entryList.iterator(); iter.hasNext(); ) {
                Dot1dTpFdbEntry entry = (Dot1dTpFdbEntry) iter.next();
                // Rows with status 2 or 4 are left out of both the stored forwarding list and the
                // port map.
                if (entry.getDot1dTpFdbStatus() == 2) {
                    continue;
                }
                if (entry.getDot1dTpFdbStatus() == 4) {
                    continue;
                }
                String mac = entry.getDot1dTpFdbAddress();
                deviceInfo.getdTpFdbTableList().add(entry);
                List macList = (List) portMacTable.get(entry.getDot1dTpFdbPort());
                if (macList == null) {
                    macList = new ArrayList();
                    portMacTable.put(entry.getDot1dTpFdbPort(), macList);
                }
                // Each kept row is recorded in getdTpFdbTableList even if its MAC is too short.
                // Its port still gets a map entry, possibly with an empty MAC list.
                if (mac.length() >= 6) {
                    if (!macList.contains(mac)) {
                        macList.add(mac);
                    }
                }
            }

            Set portMacTableSet = portMacTable.entrySet();
            // Creates one PortInfo per distinct port, in HashMap iteration order, so the order of
            // getPortInfoList is unspecified.
            for (Iterator iter = portMacTableSet.iterator(); iter.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iter.next();
                PortInfo temp = new PortInfo();
                temp.device = deviceInfo;
                temp.port = (Integer) entry.getKey();
                // Marks every PortInfo from this call the same way, telling consumers whether port
                // holds an interface index from ARP data or a bridge port number.
                temp.isUseIfIndexPort = isUsePortIfIndex;
                temp.portMacList = (List) entry.getValue();
                deviceInfo.getPortInfoList().add(temp);
            }

        } catch (Exception ee) {
            MyLog.log(DiscoverMessages.getMessage(StringDecoder.decode("")) + deviceInfo.getDeviceIP() + DiscoverMessages.getMessage(StringDecoder.decode("")) + ee.getMessage());
            // As in the other loaders, only timeout-like messages escape as MyException. Other
            // failures leave any PortInfo entries added before the error in place.
            if (String.valueOf(ee.getMessage()).contains(StringDecoder.decode("")) || String.valueOf(ee.getMessage()).contains(SNMPAPI.MessageSNMPTimeOut)) {
                throw new MyException(ee);
            }

        }
    }

}
