package com.zallelix.nms.framework.discover;

import java.io.Serializable;

/**
 * A link between two device ports, accurate or fuzzy (guessed, or with unknown ports).
 */
public class LinkInfo implements Serializable {
	public DeviceInfo startDevice;
	public DeviceInfo endDevice;
	public int startPort;
	public int endPort;
	public boolean startIsIfIndex;
	public boolean endIsIfIndex;
	public boolean accurate;

	/**
	 * Copies each end's device, port and port kind; start and end keep the order given.
	 */
	public static LinkInfo creatLink(PortInfo start, PortInfo end, boolean accurate) {
		LinkInfo link = new LinkInfo();
		link.startDevice = start.device;
		link.startPort = start.port;
		link.startIsIfIndex = start.isUseIfIndexPort;
		link.endDevice = end.device;
		link.endPort = end.port;
		link.endIsIfIndex = end.isUseIfIndexPort;
		link.accurate = accurate;
		return link;
	}

	/**
	 * Compares a new link with this one: 1 when it joins the same two devices and tells more
	 * (accurate where this one is fuzzy, or more known ports), so it replaces this one; 0 when
	 * it joins them and tells no more, so it is dropped; -1 when it joins other devices.
	 */
	public int checkFuzzyOrAccurate(LinkInfo other) {
		int ports;
		if (startDevice.equals(other.startDevice) && endDevice.equals(other.endDevice)) {
			ports = known(other.startPort, other.endPort);
		} else if (startDevice.equals(other.endDevice) && endDevice.equals(other.startDevice)) {
			// Swapped so the other link's ports line up with this link's direction.
			ports = known(other.endPort, other.startPort);
		} else {
			return -1;
		}
		// Accuracy weighs 4, more than both ports together (at most 2). A fuzzy link with one
		// known port scores 1 and an accurate one with both ports 6, so 6 > 1 gives 1; a tie gives
		// 0.
		int mine = (accurate ? 4 : 0) + known(startPort, endPort);
		return ((other.accurate ? 4 : 0) + ports > mine) ? 1 : 0;
	}

	private static int known(int first, int second) {
		return (first != -1 ? 1 : 0) + (second != -1 ? 1 : 0);
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof LinkInfo)) {
			return false;
		}
		LinkInfo other = (LinkInfo) obj;
		// The same devices and ports, in either direction.
		return (startDevice.equals(other.startDevice) && startPort == other.startPort
				&& endDevice.equals(other.endDevice) && endPort == other.endPort)
			|| (startDevice.equals(other.endDevice) && startPort == other.endPort
				&& endDevice.equals(other.startDevice) && endPort == other.startPort);
	}

	public int hashCode() {
		// A sum, so a reversed link hashes the same as the original.
		return startDevice.hashCode() + endDevice.hashCode();
	}

	public String toString() {
		return startDevice.getDeviceIP() + ":" + startPort + (accurate ? " - " : " ~ ")
			+ endDevice.getDeviceIP() + ":" + endPort;
	}
}
