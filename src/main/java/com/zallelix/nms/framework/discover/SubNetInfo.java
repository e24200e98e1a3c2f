package com.zallelix.nms.framework.discover;

import java.io.Serializable;

/**
 * A subnet behind a router: its address and the router's IP.
 */
public class SubNetInfo implements Serializable {
	/**
	 * Both fields start null until their setters are called.
	 */
	private String netInfo;
	private String netRouterIP;

	public String getNetInfo() {
		return netInfo;
	}

	public void setNetInfo(String netInfo) {
		this.netInfo = netInfo;
	}

	public void setNetRouterIP(String netRouterIP) {
		this.netRouterIP = netRouterIP;
	}
}
