/*
 * Holds discovery settings as static flags shared by the whole process, plus a list of the four
 * logic types; UnkownType is not in that list.
 */
package com.zallelix.nms.framework.discover;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The switches of network discovery and the device types it tells apart.
 */
public class DiscoverConfig {
	public static boolean isSearchLogicInfo = true;
	public static boolean enableBasicInfoMainMac = true;
	public static boolean enableBasicInfoIfTable = true;
	public static boolean enableBasicInfoMacIP = true;
	public static boolean enableBasicInfoIPAddress = true;
	public static boolean isUserArpDiscover = false;
	public static boolean isIPRoamingAll = false;
	public static boolean enableDiscoverLLDP = true;
	public static boolean enableDiscoverCDP = true;
	public static boolean enableDiscoverOspfNbr = true;
	public static boolean enableDiscoverStp = true;
	public static boolean enableDiscoverPortForward = true;

	/**
	 * This is a modifiable list, so types can be added or removed. The raw List from
	 * getAllDeviceType is this same list, so changes through it reach every caller.
	 */
	private static List<DeviceTypeInfo> deviceTypes = new ArrayList<DeviceTypeInfo>(Arrays.asList(
		DeviceTypeInfo.RouterType, DeviceTypeInfo.RouterSwitchType, DeviceTypeInfo.SwitchType,
		DeviceTypeInfo.ComputerType));

	public static List getAllDeviceType() {
		return deviceTypes;
	}
}
