package com.zallelix.nms.framework.discover.service;

import java.io.Serializable;

/**
 * A range of IPv4 addresses, first and last.
 */
public class StartEndIP implements Serializable {
	/**
	 * Both start null until set.
	 */
	public String startIP;
	public String endIP;
}
