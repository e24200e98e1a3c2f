/*
 * Builds a list of network links from SNMP data already collected for each device, using up to
 * five sources in a fixed order: LLDP neighbours, CDP neighbours, OSPF neighbours plus OSPF
 * routes, spanning-tree designated bridges, and port forwarding tables on switches. discoverLinks
 * creates the DeviceInfoManager that every discover method uses to look devices up by IP or MAC,
 * so it must run before any of them. Each discover method turns table rows into a pair of PortInfo
 * ends and passes the LinkInfo to addLink. addLink holds the shared links list and drops
 * self-links, exact duplicates and links that checkFuzzyOrAccurate says are covered by existing
 * ones, so earlier sources shape what later ones may add.
 */
package app.core;

import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.impl.SNMPUtils;
import com.zallelix.common.snmp.mib.CdpCacheEntry;
import com.zallelix.common.snmp.mib.Dot1dBasePortEntry;
import com.zallelix.common.snmp.mib.Dot1dStpPortEntry;
import com.zallelix.common.snmp.mib.LLDPLocPortEntry;
import com.zallelix.common.snmp.mib.LLDPRemEntry;
import com.zallelix.common.snmp.mib.MibIPRouterEntry;
import com.zallelix.common.snmp.mib.MibIfEntry;
import com.zallelix.common.snmp.mib.OspfNbrEntry;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DiscoverConfig;
import com.zallelix.nms.framework.discover.LinkInfo;
import com.zallelix.nms.framework.discover.PortInfo;
import com.zallelix.nms.framework.discover.service.DeviceInfoManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class LinkDiscoverer
{
	/**
	 * Links collected across all discover passes; it is never cleared, so a second discoverLinks
	 * call on the same instance adds to the first call's results, and the same list object is
	 * returned to callers.
	 */
	public List<LinkInfo> links = new ArrayList<LinkInfo>();
	
	/**
	 * Lookup index over the devices passed to discoverLinks; the private discover and resolve
	 * methods dereference it, so they only work after discoverLinks has set it.
	 */
	public DeviceInfoManager deviceInfoManager;
	
	/**
	 * Runs each protocol pass that is switched on in DiscoverConfig, in this order, and returns
	 * the links field itself. The order matters because addLink compares each new link with links
	 * from earlier passes and may replace them or reject the new one.
	 */
	public List<LinkInfo> discoverLinks(List<DeviceInfo> deviceList)
	{

	    MyLog.log(DiscoverMessages
				.getMessage(DeviceInfo.decodeString(""))
				+ new Timestamp(System.currentTimeMillis()));

		// Rebuilt on every call from the given list, so lookups only see devices in this batch,
		// except the MAC-to-IP table, which is a static field of DeviceInfoManager.
		deviceInfoManager = new DeviceInfoManager(deviceList);
		MyLog.log(StringCodec.decode("")+deviceInfoManager.allDeviceList.size()+DeviceInfo.decodeString("")+deviceInfoManager.switchList.size()+StringCodec.decode("")
				+DeviceInfoManager.allMacIpTable.size()+DeviceInfo.decodeString("")+deviceInfoManager.macDeviceMap.size());
		if (DiscoverConfig.enableDiscoverLLDP)
		{
			MyLog.log(StringCodec.decode(""));
				discoverLldp(deviceList);
		}
		if (DiscoverConfig.enableDiscoverCDP)
		{
			MyLog.log(DeviceInfo.decodeString(""));
				discoverCdp(deviceList);
		}
		if (DiscoverConfig.enableDiscoverOspfNbr)
		{	
			MyLog.log(StringCodec.decode(""));
				discoverOspfNbr(deviceList);
				MyLog.log(DeviceInfo.decodeString(""));
				discoverOspfRoutes(deviceList);
		}
		if (DiscoverConfig.enableDiscoverStp)
		{
			MyLog.log(StringCodec.decode(""));
				discoverStp(deviceList);
		}
		if (DiscoverConfig.enableDiscoverPortForward)
		{
				MyLog.log(DeviceInfo.decodeString(""));
				discoverPortForward(deviceList);
		}
		MyLog.log(StringCodec.decode(""));
		
		MyLog.log((new Timestamp(System.currentTimeMillis()))+ DiscoverMessages.getMessage(DeviceInfo.decodeString(""))+ links.size());
		 for(LinkInfo link : links) MyLog.log(link.toString());

		return links;
	}
	/**
	 * Links switch ports by comparing forwarding data between each pair of switches once. A switch
	 * is added to discoverList before its ports are scanned, so when switch B is reached later,
	 * switch A is skipped as a neighbour and the pair A,B is not linked twice; this also skips B
	 * when B appears among its own sub-devices.
	 */
	private void discoverPortForward(List<DeviceInfo> deviceList)
	{
		List<DeviceInfo> switchList=deviceInfoManager.switchList;
		List<DeviceInfo> discoverList = new ArrayList<DeviceInfo>();// discovered
		MyLog.log(StringCodec.decode("")+ switchList.size());

		for (DeviceInfo device : switchList)
		{
			long startTime = System.currentTimeMillis();
			try
			{
				discoverList.add(device);

				MyLog.goodMessage(DeviceInfo.decodeString(""));
				MyLog.goodMessage(DiscoverMessages.getMessage(StringCodec.decode(""))+device);

				List<PortInfo> portInfoList = device.getPortInfoList();
				// Each port first gets a link to a lone device or MAC it has learnt, then is
				// compared with every port of every not-yet-processed switch it sees.
				for(PortInfo portInfo:portInfoList){
					addUnknownLinks(portInfo);
					for(DeviceInfo otherDevice : portInfo.subDeviceList)
					{
						if (discoverList.contains(otherDevice)) continue;
						
						for(PortInfo otherPort: otherDevice.getPortInfoList()){
							linkPorts(portInfo,otherPort);
						}
						
					}	
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			long endTime = System.currentTimeMillis();
			MyLog.goodMessage(DeviceInfo.decodeString("")+(endTime - startTime)+StringCodec.decode("")+device);
		}
		MyLog.log(DeviceInfo.decodeString(""));
	}
	/**
	 * For each LLDP remote-table row, finds the neighbour device, maps the local and remote port
	 * numbers, and adds the link. The try wraps the whole row loop, so an exception on one row
	 * abandons the rest of that device's rows, not other devices.
	 */
	private void discoverLldp(List<DeviceInfo> deviceList)
	{
		for (DeviceInfo node : deviceList)
		{
			try
			{
				MyLog.goodMessage(StringCodec.decode("") + node);

				markDevice(node);

				List<LLDPRemEntry> lldpRemEntryList = node.getLldpRemEntryList();
				
				for (LLDPRemEntry lldpRemEntry : lldpRemEntryList)// process each neighbors
				{
					MyLog.goodMessage(lldpRemEntry.toString());

					DeviceInfo neibhborNode = findRemoteDevice(lldpRemEntry);
					// findRemoteDevice returns null only when no IP or MAC could be tied to the
					// row, and such rows add no link.
					if (neibhborNode == null)
						continue;

					PortInfo startPort = new PortInfo();
					startPort.device = node;
					resolveLocalLldpPort(startPort, lldpRemEntry, node);

					PortInfo endPort = new PortInfo();
					endPort.device = neibhborNode;
					resolveRemoteLldpPort(endPort, lldpRemEntry, node);

					// A neighbour without an IP of more than four characters, such as the MAC-only
					// device findRemoteDevice makes with an empty IP, gets the flag false.
					boolean useIfIndexPort = true;
					if (neibhborNode.getDeviceIP() == null
							|| neibhborNode.getDeviceIP().length() <= 4)
					{
						useIfIndexPort = false;
					}

					LinkInfo newLink = LinkInfo.creatLink(startPort, endPort,
							useIfIndexPort);
					MyLog.log(node.getDeviceIP()+DeviceInfo.decodeString("")+newLink);
					addLink(newLink);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Uses CDP cache rows: the local end is the row's ifIndex, and the remote end is a known
	 * device found by the row's address, or a new device holding only that address, with its port
	 * resolved by resolveCdpPort.
	 */
	private void discoverCdp(List<DeviceInfo> deviceList)
	{
		for (DeviceInfo node : deviceList)
		{
			try
			{
				MyLog.goodMessage(StringCodec.decode("") + node);

				List<CdpCacheEntry> cdpEntryList = node.getCdpList();
				for (CdpCacheEntry cdpCacheEntry : cdpEntryList)// process each neighbors
				{
					MyLog.goodMessage(cdpCacheEntry.toString());
					int localIfIndex = cdpCacheEntry.getCdpCacheIfIndex();

					String remoteIP = cdpCacheEntry.getCdpCacheAddress();
					DeviceInfo neibhborNode = deviceInfoManager.getDeviceInfoFromDeviceListByIp(remoteIP);
					if (neibhborNode == null)
					{
						neibhborNode = new DeviceInfo();
						neibhborNode.setDeviceIP(remoteIP);
					}

					PortInfo startPort = new PortInfo();
					startPort.device = node;
					startPort.port = localIfIndex;
					startPort.isUseIfIndexPort = true;

					PortInfo endPort = new PortInfo();
					endPort.device = neibhborNode;
					resolveCdpPort(endPort, cdpCacheEntry, node);

					LinkInfo newLink = LinkInfo.creatLink(startPort, endPort,
							true);
					MyLog.log(DeviceInfo.decodeString("")+newLink);
					addLink(newLink);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Builds two links by hand, each from a numbered port (102 and 101) to an unknown port -1 on
	 * another device, passes them through addLink and prints whatever remains in the list. It
	 * never sets deviceInfoManager, which addLink does not use.
	 */
	public static void main(String[] args){
		LinkDiscoverer discoverer =new LinkDiscoverer();
		DeviceInfo device1=new DeviceInfo();
		device1.setDeviceIP(StringCodec.decode(""));
		DeviceInfo device2=new DeviceInfo();
		device2.setDeviceIP(DeviceInfo.decodeString(""));
		PortInfo portInfo1=new PortInfo();
		portInfo1.device=device1;
		portInfo1.port=102;
		PortInfo portInfo2=new PortInfo();
		portInfo2.device=device2;
		portInfo2.port=-1;
		
		discoverer.addLink(LinkInfo.creatLink(portInfo1, portInfo2, true));
		DeviceInfo device3=new DeviceInfo();
		device3.setDeviceIP(StringCodec.decode(""));
		DeviceInfo device4=new DeviceInfo();
		device4.setDeviceIP(DeviceInfo.decodeString(""));
		PortInfo portInfo3=new PortInfo();
		portInfo3.device=device3;
		portInfo3.port=101;
		PortInfo portInfo4=new PortInfo();
		portInfo4.device=device4;
		portInfo4.port=-1;
		discoverer.addLink(LinkInfo.creatLink(portInfo3, portInfo4, true));
		Iterator<LinkInfo> iter =discoverer.links.iterator();
		
		while(iter.hasNext()){
			System.out.println(iter.next());
			
		}
	
	}
	/**
	 * Uses each bridge's spanning-tree port table: marks blocked ports, then links each port to
	 * its designated bridge's designated port. Both ends use bridge port numbers, not ifIndex.
	 */
	private void discoverStp(List<DeviceInfo> deviceList)
	{
		for (DeviceInfo  node : deviceList)
		{
			try
			{
				MyLog.goodMessage(StringCodec.decode("") + node);

				List<Dot1dStpPortEntry> spanTreeList = node.getStpList();
				for (Dot1dStpPortEntry spanTreeInfo : spanTreeList)// process each neighbors
				{
					MyLog.goodMessage(spanTreeInfo.toString());
					// In the BRIDGE-MIB, port state 2 is blocking; every PortInfo on this device
					// whose port equals the STP port number is flagged, and the row still goes on
					// to produce a link.
					if (spanTreeInfo.getDot1dStpPortState()==2){
						List<PortInfo> portInfoList = node.getPortInfoList();
						for(PortInfo portInfoTem:portInfoList){
							if ((portInfoTem.port==spanTreeInfo.getDot1dStpPort()))
							portInfoTem.isBlocking=true;
						}
					}
					String remoteMac = spanTreeInfo.getDot1dStpPortDesignatedBridge();
					DeviceInfo neibhborNode = deviceInfoManager.getDeviceInfoByMAC(remoteMac);
					// If the designated bridge is not a known device, its IP must be found in the
					// MAC-to-IP table; otherwise the row is skipped. If the lookup returns this
					// same device, addLink drops the link as a self-link.
					if (neibhborNode == null)
					{
						neibhborNode = new DeviceInfo();
						String remoteIp = deviceInfoManager.getIPOfMac(remoteMac);
						if (remoteIp == null) continue;
						neibhborNode.setDeviceIP(remoteIp);
						neibhborNode.setDeviceMAC(remoteMac);
					}

					PortInfo startPort = new PortInfo();
					startPort.device = node;
					startPort.port = spanTreeInfo.getDot1dStpPort();
					startPort.isUseIfIndexPort = false;

					PortInfo endPort = new PortInfo();
					endPort.device = neibhborNode;
					endPort.port = spanTreeInfo.getDot1dStpPortDesignatedPortNum();
					endPort.isUseIfIndexPort = false; 

					LinkInfo newLink = LinkInfo.creatLink(startPort, endPort,
							true);
					MyLog.log(DeviceInfo.decodeString("")+newLink);
					addLink(newLink);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Links OSPF neighbours. The neighbour is looked up by its interface IP and then by its router
	 * ID, and a new device with the interface IP is made if both fail. The local interface is
	 * unknown, so the start port is -1.
	 */
	private void discoverOspfNbr(List<DeviceInfo> deviceList)
	{
		for (DeviceInfo node : deviceList)
		{
			try
			{
				MyLog.goodMessage(StringCodec.decode("") + node);

				List<OspfNbrEntry> ospfNbrList = node.getOspfNbrList();
				for (OspfNbrEntry ospfNbrEntry : ospfNbrList)// process each neighbors
				{
					MyLog.goodMessage(ospfNbrEntry.toString());

					String remoteIP = ospfNbrEntry.getOspfNbrIpAddr();
					String remoteRouterId=ospfNbrEntry.getOspfNbrRtrId();
					
					DeviceInfo neibhborNode = deviceInfoManager.getDeviceInfoFromDeviceListByIp(remoteIP);
					if(neibhborNode==null)neibhborNode=deviceInfoManager.getDeviceInfoFromDeviceListByIp(remoteRouterId);
					if (neibhborNode == null)
					{
						neibhborNode = new DeviceInfo();
						neibhborNode.setDeviceIP(remoteIP);
					}

					PortInfo startPort = new PortInfo();
					startPort.device = node;
					startPort.port =-1;
					startPort.isUseIfIndexPort = true;

					PortInfo endPort = new PortInfo();
					endPort.device = neibhborNode;
					int remoteIfIndex = ospfNbrEntry.getOspfNbrAddressLessIndex();

					// In the OSPF-MIB, a nonzero address-less index is the neighbour's ifIndex.
					// Zero means a numbered interface, so the ifIndex is looked up from the
					// neighbour IP and then from the router ID, with -1 meaning no match.
					if (remoteIfIndex == 0)
					{
						remoteIfIndex = neibhborNode.getIfIndexOfIPAddress(remoteIP);
						if (-1==remoteIfIndex) remoteIfIndex= neibhborNode.getIfIndexOfIPAddress(remoteRouterId);
					}

					endPort.port = remoteIfIndex;
					endPort.isUseIfIndexPort = true;

					LinkInfo newLink = LinkInfo.creatLink(startPort, endPort,true);
					MyLog.log(DeviceInfo.decodeString("")+newLink);
					addLink(newLink);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Adds a link for each OSPF route whose next hop is another router. The start port is the
	 * route's outgoing ifIndex, and the end port is the next hop's own ifIndex for that IP.
	 */
	private void discoverOspfRoutes(List<DeviceInfo> deviceList)
	{
		for (DeviceInfo startDevice : deviceList)
		{
			try
			{
				MyLog.goodMessage(StringCodec.decode("")
						+ startDevice);

				List<MibIPRouterEntry> ipRouterEntryList = startDevice
						.getOspfRouterList();
				for (MibIPRouterEntry ipRouterEntry : ipRouterEntryList)// process each neighbors
				{
					MyLog.goodMessage(ipRouterEntry.toString());

					String remoteIP = ipRouterEntry.getIpRouteNextHop();
					String dest = ipRouterEntry.getIpRouteDest();

					// remove invalid entry
					if (ipRouterEntry.getIpRouteType() == 3) continue;
					if (dest.startsWith(DeviceInfo.decodeString(""))) continue;
					if (dest.startsWith(StringCodec.decode(""))) continue;
					if (remoteIP.startsWith(DeviceInfo.decodeString(""))) continue;
					if (remoteIP.equals("")) continue;
					if (remoteIP.endsWith(StringCodec.decode(""))) continue;
					if (remoteIP.endsWith(DeviceInfo.decodeString(""))) continue;
					if (remoteIP.equalsIgnoreCase(startDevice.getDeviceIP())) continue;

					// A next hop that is one of this device's own interface addresses does not
					// lead to another device.
					if (startDevice.getIfIndexOfIPAddress(remoteIP) != -1) continue;

					DeviceInfo endDevice = deviceInfoManager.getDeviceInfoFromDeviceListByIp(remoteIP);
					if (endDevice == null)
					{
						endDevice = new DeviceInfo();
						endDevice.setDeviceIP(remoteIP);
					}

					PortInfo startPort = new PortInfo();
					startPort.device = startDevice;
					startPort.port = ipRouterEntry.getIpRouteIfIndex();
					startPort.isUseIfIndexPort = true;

					PortInfo endPort = new PortInfo();
					endPort.device = endDevice;
					int remoteIfIndex = endDevice.getIfIndexOfIPAddress(remoteIP);
					endPort.port = remoteIfIndex;
					endPort.isUseIfIndexPort = true;

					LinkInfo newLink = LinkInfo.creatLink(startPort, endPort,true);
					MyLog.log(StringCodec.decode("")+newLink);
					addLink(newLink);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
		/**
		 * Resolves the remote CDP port in three steps: first, the reported port string is matched
		 * case-insensitively against the neighbour's ifDescr, ifName or ifPhysAddress. Second, the
		 * string is parsed as a number. Last, the ifIndex is taken for the neighbour's CDP
		 * address. For example, a port string "Gi0/2" that matches ifName "gi0/2" gives that
		 * interface's ifIndex. An empty string skips the table search and fails the parse, so it
		 * goes straight to the address lookup.
		 */
		private void resolveCdpPort(PortInfo endPort, CdpCacheEntry cdpCacheEntry,
				DeviceInfo node)
		{
			DeviceInfo device = endPort.device;

			String cdpCacheDevicePort = cdpCacheEntry.getCdpCacheDevicePort();
			if (cdpCacheDevicePort.length() >= 1)
			{
				List<MibIfEntry> entryList = device.getIfTableList();
				for (MibIfEntry ifEntry : entryList)
				{
					if (ifEntry.getIfDescr().equalsIgnoreCase(cdpCacheDevicePort)
							||ifEntry.getIfName().equalsIgnoreCase(cdpCacheDevicePort)
							||ifEntry.getIfPhysAddress().equalsIgnoreCase(cdpCacheDevicePort))
					{
						endPort.port = ifEntry.getIfIndex();
						endPort.isUseIfIndexPort = true;
						return;
					}
				}
			}

			try
			{
				endPort.port = Integer.parseInt(cdpCacheDevicePort);
				endPort.isUseIfIndexPort = true;
				return;
			}
			catch (Exception ex)
			{
			}

			// Reached when no name matches and the parse fails, for example for an empty or
			// non-numeric port string.
			endPort.port = device.getIfIndexOfIPAddress(cdpCacheEntry.getCdpCacheAddress());
			endPort.isUseIfIndexPort = true;
		}


	/**
	 * Tries to match the chassis ID, then the system name, then the system description, each as a
	 * MAC and as an IP of a known device. If none match, it looks for an IP in the MAC-to-IP table
	 * using the same three values. In LLDP, chassis ID subtype 5 is a network address and subtype
	 * 4 is a MAC address.
	 */
	private DeviceInfo findRemoteDevice(LLDPRemEntry lldpRemEntry)
	{
		DeviceInfo remoteDevice = null;
		String lldpRemChassisId = lldpRemEntry.getLldpRemChassisId();
		remoteDevice = deviceInfoManager.getDeviceInfoByMAC(lldpRemChassisId);
		if (remoteDevice == null)
		{
			remoteDevice = deviceInfoManager.getDeviceInfoFromDeviceListByIp(lldpRemChassisId);
		}
		
		if (remoteDevice == null)
		{
			remoteDevice = deviceInfoManager.getDeviceInfoFromDeviceListByIp(lldpRemEntry.getLldpRemSysName());
		}
		if (remoteDevice == null)
		{
			remoteDevice = deviceInfoManager.getDeviceInfoByMAC(lldpRemEntry.getLldpRemSysName());
		}

		if (remoteDevice == null)
		{
			remoteDevice = deviceInfoManager.getDeviceInfoFromDeviceListByIp(lldpRemEntry.getLldpRemSysDesc());
		}
		if (remoteDevice == null)
		{
			remoteDevice = deviceInfoManager.getDeviceInfoByMAC(lldpRemEntry.getLldpRemSysDesc());
		}
		if (remoteDevice == null)
		{
			String remoteIp = deviceInfoManager.getIPOfMac(lldpRemChassisId);
			if (remoteIp == null) {
				remoteIp = deviceInfoManager.getIPOfMac(lldpRemEntry.getLldpRemSysName());
			}
			if (remoteIp == null) {
				remoteIp = deviceInfoManager.getIPOfMac(lldpRemEntry.getLldpRemSysDesc());
			}
			if (remoteIp == null && 5 == lldpRemEntry.getLldpRemChassisIdSubtype()) {
				remoteIp = SNMPUtils.formatDispayIP(lldpRemChassisId);
			}

			if (remoteIp != null && remoteIp.length() >= 7){
				remoteDevice = new DeviceInfo();
				remoteDevice.setDeviceIP(remoteIp);
			}
			
			else if(4 ==lldpRemEntry.getLldpRemChassisIdSubtype()){
				String remoteMac = SNMPUtils.formatDispayMacAddress(lldpRemChassisId);
				remoteDevice = new DeviceInfo();
				remoteDevice.setDeviceIP("");
				remoteDevice.setDeviceMAC(remoteMac);
			}
		}
		

		return remoteDevice;
	}

	/**
	 * Maps the local port number from the LLDP row in this order: LLDP local port table, then
	 * bridge base ports, then ifTable. Only an ifTable match flags it as an ifIndex. The number
	 * itself is never changed. For example, port 5, present only as ifIndex 5, gives port 5 with
	 * the ifIndex flag set. When no table has it, the number is kept as a non-ifIndex port.
	 */
	private void resolveLocalLldpPort(PortInfo startPort,LLDPRemEntry lldpRemEntry, DeviceInfo startDevice)
	{

		int lldpRemLocalPortNum = lldpRemEntry.getLldpRemLocalPortNum();
		
		
		List<LLDPLocPortEntry> lldpLocPortEntryList = startDevice.getLldpLocPortEntryList();
		for (LLDPLocPortEntry lldpLocPortEntry : lldpLocPortEntryList)
		{
			if (lldpLocPortEntry.getLldpLocPortNum() == lldpRemLocalPortNum)
			{
				startPort.port = lldpRemLocalPortNum;
				startPort.isUseIfIndexPort = false;
				return;
			}
		}
		
		List<Dot1dBasePortEntry> basePortList =startDevice.getBasePortList(); 
		for(Dot1dBasePortEntry basePortTable :basePortList){
			
			if(basePortTable.getDot1dBasePort()==lldpRemLocalPortNum){
				startPort.port = lldpRemLocalPortNum;
				startPort.isUseIfIndexPort = false;
				return;
			}
		}
		
		List<MibIfEntry> ifEntryList = startDevice.getIfTableList();
		for (MibIfEntry ifEntry : ifEntryList)
		{
			if (ifEntry.getIfIndex() == lldpRemLocalPortNum)
			{
				startPort.port = lldpRemLocalPortNum;
				startPort.isUseIfIndexPort = true;
				return;
			}
		}

		startPort.port = lldpRemLocalPortNum;
		startPort.isUseIfIndexPort = false;
	}


	/**
	 * Maps the neighbour's port from the row's port ID and port description. Each step runs only
	 * while endPort.port is still -1 and returns on a match, so all steps depend on the port value
	 * set before the call. The order is: LLDP local port ID or description, formatted as a MAC and
	 * compared; ifTable by port ID; then ifTable by description.
	 */
	private void resolveRemoteLldpPort(PortInfo endPort,LLDPRemEntry lldpRemEntry, DeviceInfo endDevice)
	{
		DeviceInfo device = endPort.device;
		
		String lldpRemPortId = lldpRemEntry.getLldpRemPortId();
		String lldpRemPortDesc = lldpRemEntry.getLldpRemPortDesc();
		
		if(-1==endPort.port && lldpRemPortId.length()>=1){

			List<LLDPLocPortEntry> lldpLocPortEntryList = endPort.device.getLldpLocPortEntryList();
			for (LLDPLocPortEntry lldpLocPortEntry : lldpLocPortEntryList)
			{
				if(SNMPUtils.formatDispayMacAddress(lldpLocPortEntry.getLldpLocPortId()).equalsIgnoreCase(lldpRemPortId)){
					endPort.port=lldpLocPortEntry.getLldpLocPortNum();
					endPort.isUseIfIndexPort=false;
					return;
				}	
			}
		}
		
		if(-1==endPort.port && lldpRemPortDesc.length()>=1){
			List<LLDPLocPortEntry> lldpLocPortEntryList = endPort.device.getLldpLocPortEntryList();
			for (LLDPLocPortEntry lldpLocPortEntry : lldpLocPortEntryList)
			{
				if(SNMPUtils.formatDispayMacAddress(lldpLocPortEntry.getLldpLocPortDesc()).equalsIgnoreCase(lldpRemPortDesc)){
					endPort.port=lldpLocPortEntry.getLldpLocPortNum();
					endPort.isUseIfIndexPort=false;
					return;
				}	
			}
		}
		if ((-1==endPort.port) && (lldpRemPortId.length() >= 1))
		{
			List<MibIfEntry> ifEntryList = device.getIfTableList();
			for (MibIfEntry ifEntry : ifEntryList)
			{
				if (ifEntry.getIfDescr().equalsIgnoreCase(lldpRemPortId)
						|| ifEntry.getIfName().equalsIgnoreCase(lldpRemPortId)
						|| ifEntry.getIfPhysAddress().equalsIgnoreCase(lldpRemPortId))
				{
					endPort.port = ifEntry.getIfIndex();
					endPort.isUseIfIndexPort = true;
					return;
				}
			}
		}
		
		if ((-1==endPort.port) && (lldpRemPortDesc.length() >= 1))
		{
			List<MibIfEntry> ifEntryList = device.getIfTableList();
			for (MibIfEntry ifEntry : ifEntryList)
			{
				if (ifEntry.getIfDescr().equalsIgnoreCase(lldpRemPortDesc)
						|| ifEntry.getIfName().equalsIgnoreCase(lldpRemPortDesc)
						|| ifEntry.getIfPhysAddress().equalsIgnoreCase(lldpRemPortDesc))
				{
					endPort.port = ifEntry.getIfIndex();
					endPort.isUseIfIndexPort = true;
					return;
				}
			}
		}
		// Compares the port ID text with each bridge port number written as a decimal string, for
		// example "12" matches base port 12.
		if (-1==endPort.port)
		{
			List<Dot1dBasePortEntry> basePortList = device.getBasePortList();
			for (Dot1dBasePortEntry basePortTemp : basePortList)
			{
				int basePort = basePortTemp.getDot1dBasePort();
				if (lldpRemPortId.equalsIgnoreCase(""+basePort))
				{
					endPort.port = basePort;
					endPort.isUseIfIndexPort = false;					
					return;
				}
			}
		}
		
		// Last resort: a numeric port ID is used as a bridge port number. A non-numeric one leaves
		// endPort.port as it was.
		try
		{
			endPort.port = Integer.parseInt(lldpRemPortId);
			endPort.isUseIfIndexPort = false;
			return;
		}
		catch (Exception ex)
		{
		}
		
		
		
	}

	private void markDevice(DeviceInfo node)
	{
	}
	
	/**
	 * Gives a port a link to an unknown port -1 on the one device behind it. This happens when the
	 * port sees exactly one sub-device, or else when it learnt exactly one MAC that is not a known
	 * device. In that case the device is made from the MAC with its IP from the table when found,
	 * or with an empty IP and the ifIndex flag false. Zero or several entries add nothing here.
	 */
	private void addUnknownLinks(PortInfo portInfo){
		if (portInfo.subDeviceList.size()==1){
			DeviceInfo startDevice=portInfo.subDeviceList.get(0);
			PortInfo endPort=new PortInfo();
			endPort.device=startDevice;
			endPort.port=-1;
			LinkInfo newLink = LinkInfo.creatLink(portInfo, endPort,true);
			MyLog.log(DiscoverMessages
					.getMessage(StringCodec.decode(""))+newLink);
			addLink(newLink);
			return;
		}
		else if (portInfo.portMacList.size()==1){
			String mac=portInfo.portMacList.get(0);
			if (null==deviceInfoManager.getDeviceInfoByMAC(mac)){
				
			String remoteIp=deviceInfoManager.getIPOfMac(mac);
			
			if (null!=remoteIp)
			{
				DeviceInfo startDevice =new DeviceInfo();
				startDevice.setDeviceIP(remoteIp);
				startDevice.setDeviceMAC(mac);
				PortInfo endPort=new PortInfo();
				endPort.device=startDevice;
				endPort.port=-1;
				LinkInfo newLink = LinkInfo.creatLink(portInfo, endPort,true);
				MyLog.log(DiscoverMessages
						.getMessage(DeviceInfo.decodeString(""))+newLink);
				addLink(newLink);
				return;
			}
			else{
				DeviceInfo startDevice =new DeviceInfo();
				startDevice.setDeviceIP("");
				startDevice.setDeviceMAC(mac);
				PortInfo endPort=new PortInfo();
				endPort.device=startDevice;
				endPort.port=-1;
				LinkInfo newLink = LinkInfo.creatLink(portInfo, endPort,false);
				MyLog.log(DiscoverMessages
						.getMessage(StringCodec.decode(""))+newLink);
				addLink(newLink);
			}
			}
		}
			
	}
	/**
	 * Adds a link unless both ends are the same device or an equal link is already listed.
	 * checkFuzzyOrAccurate then compares it with each existing link: a result of 1 removes that
	 * existing link and the scan goes on, so several can be replaced. A result of 0 rejects the
	 * new link and ends the scan. Removals made before a 0 result stay removed.
	 */
	private void addLink(LinkInfo newLink)
	{
	    if (newLink.startDevice.equals(newLink.endDevice)) {
	        MyLog.goodMessage(DeviceInfo.decodeString("")+newLink);
			return;
		}
	    
		if (links.contains(newLink))
		{
			MyLog.goodMessage(StringCodec.decode("")+newLink);
			return;
		}
		
		boolean isAdd=true;
		
		for (ListIterator<LinkInfo> listIter = links.listIterator(); listIter.hasNext();)
		{
			LinkInfo link = listIter.next();
			int result=link.checkFuzzyOrAccurate(newLink);
			if(result==1){
				listIter.remove();
				MyLog.goodMessage(DeviceInfo.decodeString("")+link);
				MyLog.goodMessage(DiscoverMessages
						.getMessage(StringCodec.decode(""))+link
						+DiscoverMessages
						.getMessage(DeviceInfo.decodeString(""))+newLink);
			}
			else if(result==0){
				isAdd=false;
				MyLog.goodMessage(DiscoverMessages
						.getMessage(StringCodec.decode(""))+newLink);
				break;
			}
			
		}
		if (isAdd) {
			MyLog.goodMessage(DiscoverMessages
					.getMessage(DeviceInfo.decodeString(""))+newLink);
			links.add(newLink);
		}
	}
	/**
	 * Links two ports only when each port's sub-device list contains the other's device. Devices
	 * seen by both ports are treated as in between. For example, if A port 3 sees {B, C} and B
	 * port 7 sees {A, C}, then C is between them, so links A3–C and B7–C are added instead of
	 * A3–B7. With none in between the ports link directly, and with two or more nothing is added.
	 */
	private void linkPorts(PortInfo startPort,PortInfo endPort){
		
		DeviceInfo startDevice = startPort.device;
		List<DeviceInfo> startRemoteDevicesList=startPort.subDeviceList;
		DeviceInfo endDevice = endPort.device;
		List<DeviceInfo> endRemoteDevicesList=endPort.subDeviceList;
		
		if (startRemoteDevicesList.contains(endDevice)&&endRemoteDevicesList.contains(startDevice)){
			List<DeviceInfo> barrierDevicesList=new ArrayList<DeviceInfo>();
			for(DeviceInfo startRemoteDevice:startRemoteDevicesList){
				if(endRemoteDevicesList.contains(startRemoteDevice))barrierDevicesList.add(startRemoteDevice);
			}
			if(barrierDevicesList.size()<=0){
				LinkInfo newLink = LinkInfo.creatLink(startPort, endPort,true);
				MyLog.log(DiscoverMessages
						.getMessage(DeviceInfo.decodeString(""))+newLink);
				addLink(newLink);
				return;
				}
			else if(barrierDevicesList.size()==1){
				DeviceInfo barrierDevice=barrierDevicesList.get(0);
				PortInfo barrierPortInfo=new PortInfo();
				barrierPortInfo.device=barrierDevice;
				barrierPortInfo.port=-1;
				LinkInfo newLinkStart=LinkInfo.creatLink(startPort, barrierPortInfo,true);
				LinkInfo newLinkend=LinkInfo.creatLink(endPort, barrierPortInfo,true);
				MyLog.log(DiscoverMessages
						.getMessage(StringCodec.decode(""))+newLinkStart);
				MyLog.log(DiscoverMessages
						.getMessage(DeviceInfo.decodeString(""))+newLinkend);
				addLink(newLinkStart);
				addLink(newLinkend);
			}
			
		}
	}
	 // XOR-decodes from the last character backwards, alternating two keys
	 public static String decodeString(String str) {
			
			int b1 = (3 ^ 5) << 4 ^ 2 << 1;
			int b2 = 5<<3 ;
			int b3 = (3 ^ 5) << 4 ^ 5 << 1;
			
			int length = str.length();
			char buf[] = new char[length];
			
			// Works from the last character towards the first, applying b3 and b2 in turn; the
			// check after the first step stops the loop when that step has just used index 0.
			for (int i = length - 1; i >= 0;) {
				buf[i] = (char) (str.charAt(i--) ^ b3);
				if (i < 0) break;
				buf[i] = (char) (str.charAt(i--) ^ b2);
			}
			return new String(buf);
		}
}
