package com.zallelix.nms.framework.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A port of a device: its number (-1 unknown), whether that is an ifIndex or a bridge port,
 * whether STP blocks it, the MACs its forwarding table shows behind it, and the devices those
 * MACs belong to.
 */
public class PortInfo implements Serializable {
	public DeviceInfo device;
	/**
	 * -1 means unknown; LinkInfo counts only other values as known ports.
	 */
	public int port = -1;
	public boolean isUseIfIndexPort = false;
	public boolean isBlocking = false;
	public List<String> portMacList = new ArrayList<String>();
	/**
	 * DeviceInfoManager fills this from portMacList.
	 */
	public List<DeviceInfo> subDeviceList = new ArrayList<DeviceInfo>();

	public String toString() {
		return device + ":" + port;
	}
}
