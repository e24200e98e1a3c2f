/*
 * Two static flags, both on at start, switch alarm flashing for nodes and for links.
 */
package com.zallelix.common.topograph;

/**
 * The topology view's settings.
 */
public class TopoSysConfig {
	public static boolean enableNodeAlarmColorFlashing = true;
	public static boolean enableLinkAlarmColorFlashing = true;
}
