/*
 * Holds process-wide configuration as public static fields that other classes read and write
 * directly. ProxyFunction reads modeSClass in its static initializer, so the flag must be set
 * before ProxyFunction is first used for the loader chain to be built.
 */
package com.zallelix.common.base;

import app.core.StringDecoder;


import java.io.File;
import java.util.Properties;

/**
 * 系统级别的配置参数类
 **/
public class SysParam
{
	public static final long shaIDcode = 0;
	public static long toolID = 0;

	public static boolean modeSClass = false;
	public static final boolean modeMClass = false;
	public static final boolean modeCClass = false;
	public static final long changeID = 879913;
	public static Properties properties = null;
	public static Object fObject = "";
	public static Object sObject = "";
	public static byte[] cdMesage = null;
	public static int s1Code = 9875;
	public static long sTime = -1;
	/**
	 * ISO8859_1 maps each byte 0 to 255 to one char and back, so byte arrays survive a round trip
	 * through a String with this encoding.
	 */
	public static final String bytesFileStringEnconding = "ISO8859_1";
	public static final String bytesNewStringEncoding = "";
	/**
	 * Ends with the platform's file separator so file names can be appended directly.
	 */
	public static String rootConfig = StringDecoder.decode("") + File.separator;
	

	public static void main(String[] args)
	{
	}

}
