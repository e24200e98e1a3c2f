package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.zallelix.common.snmp.mib.CdpCacheEntry;
import com.zallelix.common.snmp.mib.Dot1dStpPortEntry;
import com.zallelix.common.snmp.mib.LLDPRemEntry;
import com.zallelix.common.snmp.mib.MibIPAddrEntry;
import com.zallelix.common.snmp.mib.MibIfEntry;
import com.zallelix.common.snmp.mib.MibMacIP;
import com.zallelix.common.snmp.mib.OspfNbrEntry;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DeviceTypeInfo;
import com.zallelix.nms.framework.discover.LinkInfo;
import com.zallelix.nms.framework.discover.PortInfo;
import com.zallelix.nms.framework.discover.service.DeviceInfoManager;

/** Link discovery and the device rules it rests on, on devices built in memory. */
public class LinkDiscovererTest {

	DeviceInfo a, b, c;

	/**
	 * Sets only the IP, MAC and type; each test fills in the tables it needs.
	 */
	static DeviceInfo device(String ip, String mac, DeviceTypeInfo type) {
		DeviceInfo device = new DeviceInfo();
		device.setDeviceIP(ip);
		device.setDeviceMAC(mac);
		device.setDeviceType(type);
		return device;
	}

	static MibIfEntry ifEntry(int index, String descr) {
		MibIfEntry entry = new MibIfEntry();
		entry.setIfIndex(index);
		entry.setIfDescr(descr);
		return entry;
	}

	@Before
	public void devices() {
		DeviceInfoManager.allMacIpTable.clear();
		a = device("10.0.0.1", "00:00:00:00:00:0a", DeviceTypeInfo.SwitchType);
		b = device("10.0.0.2", "00:00:00:00:00:0b", DeviceTypeInfo.RouterType);
		c = device("10.0.0.3", "00:00:00:00:00:0c", DeviceTypeInfo.ComputerType);
		// eth2 lets neighbour entries that name a port by its description resolve to b's ifIndex
		// 2.
		b.getIfTableList().add(ifEntry(2, "eth2"));
		MibIPAddrEntry address = new MibIPAddrEntry();
		address.setIpAdEntAddr("10.0.1.2");
		// ifIndex 7 is the port that the OSPF test and the address lookups expect for 10.0.1.2.
		address.setIpAdEntIfIndex(7);
		b.getIpaddressList().add(address);
	}

	/**
	 * Each call uses a fresh discoverer over the devices in the order a, b, c.
	 */
	List<LinkInfo> discover() {
		return new LinkDiscoverer().discoverLinks(Arrays.asList(a, b, c));
	}

	/**
	 * assertSame demands the very device objects that were passed in, not equal copies.
	 */
	static void assertLink(LinkInfo link, DeviceInfo start, int startPort, DeviceInfo end, int endPort) {
		assertSame(start, link.startDevice);
		assertEquals(startPort, link.startPort);
		assertSame(end, link.endDevice);
		assertEquals(endPort, link.endPort);
	}

	@Test
	public void noNeighbourDataGivesNoLinks() {
		assertTrue(discover().isEmpty());
	}

	@Test
	public void lldpNeighbourFoundByChassisMacAndPortName() {
		LLDPRemEntry neighbour = new LLDPRemEntry();
		// The upper-case chassis ID still finds b, whose MAC is lower case, so MAC lookup ignores
		// case.
		neighbour.setLldpRemChassisId("00:00:00:00:00:0B");
		neighbour.setLldpRemPortId("eth2");
		a.getLldpRemEntryList().add(neighbour);
		List<LinkInfo> links = discover();
		assertEquals(1, links.size());
		// the local port number sits in the entry's index, cut with a hidden separator: -1
		assertLink(links.get(0), a, -1, b, 2);
	}

	@Test
	public void cdpNeighbourFoundByAddress() {
		CdpCacheEntry neighbour = new CdpCacheEntry();
		neighbour.setCdpCacheIfIndex(5);
		// The neighbour is found by b's primary IP, and the local port comes straight from the CDP
		// ifIndex 5.
		neighbour.setCdpCacheAddress("10.0.0.2");
		neighbour.setCdpCacheDevicePort("eth2");
		a.getCdpList().add(neighbour);
		List<LinkInfo> links = discover();
		assertEquals(1, links.size());
		assertLink(links.get(0), a, 5, b, 2);
	}

	@Test
	public void ospfNeighbourFoundByInterfaceAddress() {
		OspfNbrEntry neighbour = new OspfNbrEntry();
		neighbour.setOspfNbrIpAddr("10.0.1.2");
		neighbour.setOspfNbrRtrId("10.0.0.2");
		c.getOspfNbrList().add(neighbour);
		List<LinkInfo> links = discover();
		assertEquals(1, links.size());
		assertLink(links.get(0), c, -1, b, 7);
	}

	@Test
	public void stpMarksTheBlockedPortOnly() {
		PortInfo port = new PortInfo();
		port.device = a;
		port.port = 4;
		a.getPortInfoList().add(port);
		Dot1dStpPortEntry stp = new Dot1dStpPortEntry();
		stp.setDot1dStpPort(4);
		// Port state 2 is the BRIDGE-MIB blocking state. Only the port listed by number, 4, is
		// expected to be marked.
		stp.setDot1dStpPortState(2);
		stp.setDot1dStpPortDesignatedBridge("");
		a.getStpList().add(stp);
		assertTrue(discover().isEmpty());
		assertTrue(port.isBlocking);
	}

	@Test
	public void forwardingTableLinksTheSwitchPortToTheDeviceBehindIt() {
		PortInfo port = new PortInfo();
		port.device = a;
		port.port = 1;
		// This is c's MAC in upper case. The manager lowercases it before lookup, finds c and
		// records it under this port.
		port.portMacList.add("00:00:00:00:00:0C");
		a.getPortInfoList().add(port);
		List<LinkInfo> links = discover();
		assertEquals(Arrays.asList(c), port.subDeviceList);
		assertEquals(1, links.size());
		// The link runs from switch port 1 to c, whose port stays unknown (-1).
		assertLink(links.get(0), a, 1, c, -1);
	}

	@Test
	public void deviceIndexesAnswerByIpMacAndArp() {
		MibMacIP arp = new MibMacIP();
		// The ARP entry is stored in upper case and looked up below in lower case.
		arp.setIpNetToMediaPhysAddress("00:00:00:00:00:DD");
		arp.setIpNetToMediaNetAddress("10.0.0.4");
		b.getMibMacIPList().add(arp);
		DeviceInfoManager manager = new DeviceInfoManager(Arrays.asList(a, b, c));
		assertSame(b, manager.getDeviceInfoFromDeviceListByIp("10.0.1.2"));
		assertSame(c, manager.getDeviceInfoByMAC("00:00:00:00:00:0C"));
		assertNull(manager.getDeviceInfoFromDeviceListByIp("10.0.0.9"));
		assertEquals("10.0.0.4", manager.getIPOfMac("00:00:00:00:00:dd"));
		// Only a is a switch; the router and the computer are left out.
		assertEquals(Arrays.asList(a), manager.switchList);
		assertEquals(7, b.getIfIndexOfIPAddress("10.0.1.2"));
		// b's primary IP is not in its address table, so no ifIndex is found and the result is -1.
		assertEquals(-1, b.getIfIndexOfIPAddress("10.0.0.2"));
	}

	@Test
	public void accurateLinkReplacesFuzzyOneBetweenTheSameDevices() {
		PortInfo aPort = new PortInfo();
		aPort.device = a;
		aPort.port = 1;
		PortInfo bUnknown = new PortInfo();
		bUnknown.device = b;
		PortInfo bPort = new PortInfo();
		bPort.device = b;
		bPort.port = 2;
		PortInfo cPort = new PortInfo();
		cPort.device = c;
		LinkInfo fuzzy = LinkInfo.creatLink(aPort, bUnknown, false);
		// The fuzzy link scores 0 + 1 known port = 1. The reversed accurate link scores 4 + 2 = 6,
		// so it replaces the fuzzy one and the result is 1.
		assertEquals(1, fuzzy.checkFuzzyOrAccurate(LinkInfo.creatLink(bPort, aPort, true)));
		// The accurate a-b link scores 6 and the fuzzy one only 1, so the fuzzy one is dropped and
		// the result is 0.
		assertEquals(0, LinkInfo.creatLink(aPort, bPort, true).checkFuzzyOrAccurate(fuzzy));
		// This link joins a and c, not a and b, so the result is -1.
		assertEquals(-1, fuzzy.checkFuzzyOrAccurate(LinkInfo.creatLink(aPort, cPort, true)));
	}

	@Test
	public void pingFallbackFindsTheHostWhenNoAgentAnswers() {
		com.zallelix.common.snmp.SNMPTarget target = new com.zallelix.common.snmp.SNMPTarget();
		target.nodeIP = "127.0.0.1";
		// With the fallback flag set, a device is still returned for the loopback address; without
		// it the result is null.
		DeviceInfo device = new DeviceDiscoverer().discoverDevice("127.0.0.1", Arrays.asList(target), true);
		assertEquals("127.0.0.1", device.getDeviceIP());
		assertNull(new DeviceDiscoverer().discoverDevice("127.0.0.1", Arrays.asList(target), false));
	}

	@Test
	public void deviceTypeFollowsSysObjectIdThenDescription() {
		// These are the shared static types, so the finally block removes the added patterns for
		// other tests.
		List<String> oids = DeviceTypeInfo.RouterType.getTypeOIDCharacter();
		List<String> descs = DeviceTypeInfo.ComputerType.getTypeDescCharacter();
		oids.add("1.3.6.1.4.1.9.1.1");
		descs.add("linux");
		try {
			DeviceInfo device = device("10.0.0.5", "", DeviceTypeInfo.UnkownType);
			DeviceTypeMatcher matcher = new DeviceTypeMatcher();
			device.setDeviceDesc("Linux host");
			// No sysObjectID is set. "Linux host" matches the pattern "linux", so description
			// matching ignores case.
			assertSame(DeviceTypeInfo.ComputerType, matcher.resolveDeviceType(device));
			device.setDeviceSysOID("1.3.6.1.4.1.9.1.1");
			// Once the OID matches a router pattern, it wins over the description that still
			// matches.
			assertSame(DeviceTypeInfo.RouterType, matcher.resolveDeviceType(device));
			device.setDeviceSysOID("1.3.6.1.4.1.8072.3.2.10");
			device.setDeviceDesc("printer");
			// Neither the OID nor the description matches any pattern, so the type is UnkownType.
			assertSame(DeviceTypeInfo.UnkownType, matcher.resolveDeviceType(device));
		} finally {
			oids.remove("1.3.6.1.4.1.9.1.1");
			descs.remove("linux");
		}
	}
}
