package com.zallelix.nms.framework.discover.service;

import com.zallelix.common.snmp.mib.MibIPAddrEntry;
import com.zallelix.common.snmp.mib.MibMacIP;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DeviceTypeInfo;
import com.zallelix.nms.framework.discover.PortInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The discovered devices indexed for link discovery: by IP and MAC, the switches, the MAC to
 * IP table of every ARP table seen, and for each switch port the devices whose MACs its
 * forwarding table shows.
 */
public class DeviceInfoManager {
	/**
	 * Static: every manager shares it, and nothing here clears it, so entries outlast one run; a
	 * later entry for the same MAC overwrites the IP.
	 */
	public static Map<String, String> allMacIpTable = new Hashtable<String, String>();

	public List<DeviceInfo> allDeviceList;
	public List<DeviceInfo> switchList = new ArrayList<DeviceInfo>();
	public Map<String, DeviceInfo> macDeviceMap = new HashMap<String, DeviceInfo>();

	public DeviceInfoManager(List<DeviceInfo> devices) {
		allDeviceList = devices;
		for (DeviceInfo device : devices) {
			// The device's own MAC goes in before its MAC list, and putMac keeps the first device
			// seen for a MAC.
			putMac(device.getDeviceMAC(), device);
			for (String mac : device.getDeviceMacList()) {
				putMac(mac, device);
			}
			for (MibMacIP entry : device.getMibMacIPList()) {
				if (entry.getIpNetToMediaPhysAddress().length() > 0) {
					allMacIpTable.put(entry.getIpNetToMediaPhysAddress().toLowerCase(), entry.getIpNetToMediaNetAddress());
				}
			}
			if (device.getDeviceType().equalsLogicType(DeviceTypeInfo.SwitchType)
					|| device.getDeviceType().equalsLogicType(DeviceTypeInfo.RouterSwitchType)) {
				switchList.add(device);
			}
		}
		// A second pass, because port MACs can belong to devices that come later in the list.
		for (DeviceInfo device : switchList) {
			for (PortInfo port : device.getPortInfoList()) {
				for (String mac : port.portMacList) {
					DeviceInfo sub = getDeviceInfoByMAC(mac);
					// Skips the switch itself and devices already listed for this port.
					if (sub != null && !sub.equals(device) && !port.subDeviceList.contains(sub)) {
						port.subDeviceList.add(sub);
					}
				}
			}
		}
	}

	private void putMac(String mac, DeviceInfo device) {
		// Keys are lower-cased, so lookups ignore case; null and empty MACs are skipped.
		if (mac != null && mac.length() > 0 && !macDeviceMap.containsKey(mac.toLowerCase())) {
			macDeviceMap.put(mac.toLowerCase(), device);
		}
	}

	/** The device with this IP as its own or as one of its interface addresses, or null. */
	public DeviceInfo getDeviceInfoFromDeviceListByIp(String ip) {
		// A device's own IP is preferred over any other device's interface address.
		for (DeviceInfo device : allDeviceList) {
			if (device.getDeviceIP().equals(ip)) {
				return device;
			}
		}
		for (DeviceInfo device : allDeviceList) {
			for (Object entry : device.getIpaddressList()) {
				if (entry instanceof MibIPAddrEntry && ((MibIPAddrEntry) entry).getIpAdEntAddr().equals(ip)) {
					return device;
				}
			}
		}
		return null;
	}

	public DeviceInfo getDeviceInfoByMAC(String mac) {
		return (mac == null) ? null : macDeviceMap.get(mac.toLowerCase());
	}

	/** The IP an ARP table gives for this MAC, or null. */
	public String getIPOfMac(String mac) {
		return (mac == null) ? null : allMacIpTable.get(mac.toLowerCase());
	}
}
