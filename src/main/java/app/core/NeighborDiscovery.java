/*
 * Discovers network devices by scanning seed addresses with IpScanner, then repeatedly probing the
 * neighbor addresses listed in the MAC/IP tables of the previous generation's devices. Results
 * accumulate in the shared devices field, which containsDevice and discoverNewNeighbors consult to
 * skip known hosts; because that field is never cleared, reusing one instance keeps earlier
 * results. Both entry points cap generations at 8 and devices at 1024.
 */
package app.core;

import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.mib.MibMacIP;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DeviceTypeInfo;
import com.zallelix.nms.framework.discover.DiscoverConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *邻居发现产生的任务
 *
 */
public class NeighborDiscovery {

	private List<DeviceInfo> devices = new Vector<DeviceInfo>();
	
	public NeighborDiscovery(){		
	}
	
	private boolean containsDevice(String ip, String mac){
		DeviceInfo di = new DeviceInfo();
		di.setDeviceIP(ip);
		di.setDeviceMAC(mac);
		Iterator it = devices.iterator();
		while(it.hasNext())
			if(((DeviceInfo)it.next()).equals(di))
				return true;
		return false;
	}
	
	public List<DeviceInfo> discoverByIps(List<String> ipRanges, List<SNMPTarget> lstSnmpTargets, boolean isScanGlobe, int maxGeneration, int maxDevice){
		if(maxGeneration >= 8)
			maxGeneration = 8;
		if(maxDevice >= 1024)
			maxDevice = 1024;
		
		IpScanner ipScanner = new IpScanner();
		List<DeviceInfo> fDevices = ipScanner.scanSubnets(ipRanges, lstSnmpTargets, isScanGlobe);  //首个扫描目标列表
		
		devices.addAll(fDevices);
		
		for(int counter =1; counter <=maxGeneration; counter++){
			// The limit is checked before each generation, so one generation can push the total
			// past maxDevice.
			if(devices.size() < maxDevice){
				fDevices = discoverNewNeighbors(fDevices, lstSnmpTargets, isScanGlobe);
				devices.addAll(fDevices);
			}
		}

		return devices;
	}
	
	public List<DeviceInfo> discoverFromIp(String ipFrom, List<SNMPTarget> lstSnmpTargets,boolean isDisCoverAll, int maxGeneration, int maxDevice) {

		if (maxGeneration >= 8)
			maxGeneration = 8;
		if (maxDevice >= 1024)
			maxDevice = 1024;
		
		Vector ips = new Vector();
		ips.add(ipFrom);
		IpScanner ipScanner = new IpScanner();
		List<DeviceInfo> fDevices = ipScanner.probeHosts(ips, lstSnmpTargets, isDisCoverAll);  //首个扫描目标列表
		devices.addAll(fDevices);
		
		for(int counter =1; counter <=maxGeneration; counter++){
			fDevices = discoverNewNeighbors(fDevices, lstSnmpTargets, isDisCoverAll);
			devices.addAll(fDevices);
			// Checked after adding, so the total can exceed maxDevice by the size of the last
			// generation.
			if(devices.size() >= maxDevice)
				break;
		}

		return devices;
	}

	private List<DeviceInfo> discoverNewNeighbors(List<DeviceInfo> selectDevices, List<SNMPTarget> lstSnmpTargets,boolean isGlobeScan){
		List<DeviceInfo> newDevices = new Vector<DeviceInfo>();
		List<String> neighborIps = new Vector<String>();
		Iterator scanDeviceIt = selectDevices.iterator();
		while(scanDeviceIt.hasNext()){
			DeviceInfo di = (DeviceInfo)scanDeviceIt.next();
			// Unless roaming is enabled globally, only routers and router-switches contribute
			// neighbor tables.
			if(DiscoverConfig.isIPRoamingAll || di.getDeviceType().equalsLogicType(DeviceTypeInfo.RouterType) || 
					di.getDeviceType().equalsLogicType(DeviceTypeInfo.RouterSwitchType)){
				List mibMacIPList = di.getMibMacIPList();
				Iterator scanMibMacIpIt = mibMacIPList.iterator();
				while(scanMibMacIpIt.hasNext()){			
					MibMacIP mibMacIp = (MibMacIP)scanMibMacIpIt.next();
					if(mibMacIp.getIpNetToMediaType() == 2)   // skip entries of type 2
						continue;
					String neighborIp = mibMacIp.getIpNetToMediaNetAddress();
					String neighborMac = mibMacIp.getIpNetToMediaPhysAddress();
					// containsDevice builds a DeviceInfo holding only this IP and MAC and compares
					// it with equals against every known device.
					if(containsDevice(neighborIp, neighborMac))
						continue;
					// Duplicate IPs within one generation are probed only once.
					if (!neighborIps.contains(neighborIp))
						neighborIps.add(neighborIp);
				}
			}
		}
		
		IpScanner ipScanner = new IpScanner();
		selectDevices = ipScanner.probeHosts(neighborIps, lstSnmpTargets, isGlobeScan);  //新邻居
		Iterator pDeviceIt = selectDevices.iterator();
		while(pDeviceIt.hasNext()){
			DeviceInfo pd = (DeviceInfo)pDeviceIt.next();
			// Probed hosts already in the devices list are dropped, so each generation returns
			// only new devices.
			if(!devices.contains(pd))
				newDevices.add(pd);
		}

		return newDevices;
	}
}
