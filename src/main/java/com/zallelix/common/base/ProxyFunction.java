/*
 * Routes license-related queries to one of two back ends chosen by SysParam.modeSClass. When the
 * flag is set, the static initializer builds a chain of class loaders, each loaded and
 * instantiated by the previous one, ending in the class kept in r. Each query then looks up a
 * named no-argument static method on r by reflection and converts its result. Otherwise the
 * initializer calls SysParamClassLoader.initCipher and the queries call LicenseGuard directly.
 * Every query catches any exception, prints its stack trace and returns 0 or an empty string,
 * which is also what happens when initialization left r null.
 */
package com.zallelix.common.base;

import app.core.SysParamClassLoader;
import app.core.DesClassLoader;
import app.core.Listener;
import app.core.LicenseGuard;

import com.zallelix.common.snmp.OMMappingInfo;

import java.lang.reflect.Method;


public class ProxyFunction
{

	public final static int PNameTOPO = 1;
	public final static int PNameSNMP = 2;
	public final static int PNameNMS = 3;
	public final static int PNameTool = 4;
	/**
	 * First set from SysParamClassLoader; in the flag-set path it is replaced by the class loaded
	 * from the innermost loader, whose instance becomes the last loader.
	 */
	private static Class Engine = null;
	/**
	 * Class whose static methods answer every query in the flag-set path; stays null if the flag
	 * is off or initialization fails.
	 */
	private static Class r = null;
	/**
	 * Prefix added to every class name loaded in the chain.
	 */
	public static final String packagl = "";

	static
	{
		try
		{
			Engine = SysParamClassLoader.getAESEngineClassName();

			if (SysParam.modeSClass)
			{
				String loaderName = OMMappingInfo.text("");
				String innerLoaderName = Listener.text("");
				String engineName = OMMappingInfo.text("");
				String proxyName = Listener.text("");
				OMMappingInfo.text("");
				Listener.text("");
				OMMappingInfo.text("");
				Listener.text("");
				// resolve the implementation class through a chain of class loaders
				DesClassLoader classLoader0 = new DesClassLoader();
				ClassLoader classLoader1 = null;
				// Each loader is an instance of a class loaded by the loader before it, so these
				// steps only work in this order.
				classLoader1 = (ClassLoader) classLoader0
						.loadClass(packagl + loaderName).newInstance();
				ClassLoader classLoader2 = null;
				classLoader2 = (ClassLoader) classLoader1.loadClass(packagl
						+ innerLoaderName).newInstance();
				Engine = classLoader2.loadClass(packagl + engineName);
				ClassLoader classLoaderend = null;
				// The engine class itself is instantiated and used as the final class loader,
				// which resolves r.
				classLoaderend = (ClassLoader) Engine.newInstance();
				r = classLoaderend.loadClass(packagl + proxyName);

			}
			else
			{
				SysParamClassLoader.initCipher();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void initSNMP()
	{
		try
		{
			if (SysParam.modeSClass)
			{
				String methodName = OMMappingInfo.text("");
				Method methodObject = null;
				methodObject = (Method) r.getMethod(methodName);
				// Invoking with a null target requires the looked-up method to be static and take
				// no arguments.
				methodObject.invoke(null);
			}
			else
			{
				LicenseGuard.startup();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void initNMS(Object o1)
	{

	}

	public static void setMache(int fromProject, int toProject, Object key)
	{

	}

	public static void setNoMache(int fromProject, int toProject, Object key)
	{

	}

	public static long getMaxManagerObjects()
	{
		try
		{
			if (SysParam.modeSClass)
			{
				String methodName = Listener.text("");
				Method methodObject = null;
				methodObject = r.getMethod(methodName);
				// The result is converted through its string form, so any value whose toString
				// parses as a long is accepted; a non-numeric result throws and the method returns
				// 0.
				return Long
						.parseLong(methodObject.invoke(null).toString());
			}
			else
			{
				return LicenseGuard.getTrialDays();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	public static long getMaxManagerResource()
	{
		try
		{
			if (SysParam.modeSClass)
			{
				String methodName = OMMappingInfo.text("");
				Method methodObject = null;
				methodObject = r.getMethod(methodName);
				return Long
						.parseLong(methodObject.invoke(null).toString());
			}
			else
			{
				return LicenseGuard.getUserLimit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	public static String getFunctions()
	{
		try
		{
			if (SysParam.modeSClass)
			{
				String methodName = Listener.text("");
				Method methodObject = null;
				methodObject = r.getMethod(methodName);
				Object o = null;
				o = methodObject.invoke(null);
				// A null result throws on toString and leads to the empty-string return.
				return "" + o.toString();
			}
			else
			{
				return LicenseGuard.getHostId();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	public static String getExtparam()
	{

		try
		{
			if (SysParam.modeSClass)
			{
				String methodName = OMMappingInfo.text("");

				Method methodObject = null;
				methodObject = r.getMethod(methodName);
				Object o = null;
				o = methodObject.invoke(null);
				return "" + o.toString();
			}
			else
			{
				return LicenseGuard.getOwner();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	public static long getDays()
	{
		try
		{
			if (SysParam.modeSClass)
			{
				String methodName = Listener.text("");

				Method methodObject = null;
				methodObject = r.getMethod(methodName);
				return Long
						.parseLong(methodObject.invoke(null).toString());
			}
			else
			{
				return LicenseGuard.computeRemainingDays();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	public static String getMacheID()
	{
		try
		{
			if (SysParam.modeSClass)
			{
				String methodName = OMMappingInfo.text("");
				Method methodObject = null;
				methodObject = r.getMethod(methodName);
				// Unlike the other string queries, the result's toString is returned without
				// concatenation; a null result still ends in the empty-string return.
				return methodObject.invoke(null).toString();
			}
			else
				return LicenseGuard.getSystemTag();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

}
