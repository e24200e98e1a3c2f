/*
 * Holds one process-wide SNMPAPI chosen by run mode: an in-process implementation (in server mode
 * after starting a server), an RMI lookup or a Hessian HTTP proxy. init must be called before
 * getSNMPAPI. Only the first successful init takes effect, so later calls return early even when
 * they pass another mode, host or port. The static mode, host and instance fields are shared by
 * every caller.
 */
package com.zallelix.common.snmp;

import app.core.StringDecoder;

import app.core.LookupStrings;
import app.core.ServerStarter;

import com.caucho.hessian.client.HessianProxyFactory;
import com.zallelix.common.base.MyException;
import com.zallelix.common.base.RMINamingServer;
import com.zallelix.common.snmp.impl.SNMPAPIImpl;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.io.Serializable;
import java.rmi.Naming;


public class SNMPFactory implements Serializable {

	public static final int Mode_Local = 1;
	public static final int Mode_Server_Local = 2;
	public static final int Mode_Client = 3;
	public static final int Mode_Client_RMI = 6;

	private static int mode = 0;
	private static String host = "";
	private static SNMPAPI instance;

	public static void init(int runmode, String myhost, int port)
			throws MyException {

		SNMPUtils.formatCNString("");

		// Once an instance exists, init stops here and keeps the mode it was first given.
		if (instance != null) {
			return;
		}
		try {
			mode = runmode;
			host = myhost;
			// A mode matched by no branch, such as the default 0, leaves instance null, and
			// getSNMPAPI then throws.
			if (mode == Mode_Server_Local) {
				ServerStarter.start();
				instance = SNMPAPIImpl.getInstance();
			} else if (mode == Mode_Client_RMI) {
				/**
				 * run in client using rmi
				 */
				instance = (SNMPAPI) Naming.lookup(StringDecoder.decode("")
						+ host + LookupStrings.lookup("")
						+ RMINamingServer.rmiPort + StringDecoder.decode(""));

			} else if (mode == Mode_Local) {
				instance = SNMPAPIImpl.getInstance();
			} else if (mode == Mode_Client) {
				String url = LookupStrings.lookup("")
						+ myhost + StringDecoder.decode("")
						+ port + LookupStrings.lookup("");
				// port is used only in this Hessian branch; the RMI branch takes
				// RMINamingServer.rmiPort instead.
				instance = (SNMPAPI) (new HessianProxyFactory()).create(SNMPAPI.class, url);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// The failure is printed and then wrapped, and instance stays null when the assignment
			// did not complete, so init can be called again.
			throw new MyException(ex);
		}
	}

	/**
	 * This always loads into the local SNMPAPIImpl, not into the instance chosen by init, whatever
	 * the mode.
	 */
	public static void loadMib(String mibsFileContent) throws MyException {
		SNMPAPIImpl.getInstance().loadMib(mibsFileContent);
	}

	public static SNMPAPI getSNMPAPI() throws MyException {
		if (instance == null) {
			throw new MyException(StringDecoder.decode(""));
		}
		return instance;
	}

	public static void main(String[] args) {
		try {
			SNMPFactory.init(SNMPFactory.Mode_Server_Local, null, 8088);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
