/*
 * Starts an RMI registry on rmiPort at most once per JVM, guarded by a synchronized null check of
 * a singleton instance.
 */
package com.zallelix.common.base;

import app.core.StringDecoder;

import java.rmi.registry.LocateRegistry;


public class RMINamingServer
{
    /**
     * Must be set before the first startRMINaming call to take effect.
     */
    public static int rmiPort = 10999;
    private static RMINamingServer instance = null;

    /** RMI 启动程序实例。启动RMI naming 服务 */

    private RMINamingServer()
    {
    }
    
    private void bindRegistry()
    {
        try
        {	
        	// If creating the registry fails, for example when the port is in use, the exception
        	// is only logged and instance stays set, so later calls do not retry.
        	LocateRegistry.createRegistry(rmiPort);
            
        }
        catch (Exception e)
        {
            MyLog.err(StringDecoder.decode("")+e.toString());
        }
    }
    
    public static synchronized void startRMINaming()
    {
        if (instance == null)
        {
        	instance = new RMINamingServer();
            instance.bindRegistry();
        }
    }
    
    public static void main(String[] args)
    {
    	startRMINaming();
    }

}
