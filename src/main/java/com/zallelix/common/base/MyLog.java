/*
 * Static wrappers send messages to one shared java.util.logging Logger at severe, warning, info or
 * fine level, and each wrapper returns true.
 */
package com.zallelix.common.base;

import app.core.UnionFind;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MyLog
{
	public static Logger log = Logger.getLogger(UnionFind.xorString(""));

	public static void initLogParam(String param)
	{

	}

	public static boolean err(String msg)
	{
		log.severe(msg);
		return true;
	}

	public static boolean warning(String msg)
	{
		log.warning(msg);
		return true;
	}

	public static boolean log(String msg)
	{

		log.info(msg);
		return true;
	}

	public static boolean goodMessage(String msg)
	{

		log.fine(msg);
		return true;
	}

	/**
	 * Logs at WARNING with the exception's message and the exception itself, so its stack trace is
	 * recorded too.
	 */
	public static boolean debug(Exception msg)
	{
		log.log(Level.WARNING, msg.getMessage(), msg);
		return true;
	}

	/**
	 * Logs one sample entry through each of the info, severe and exception paths.
	 */
	public static void main(String[] args)
	{
		for (int i = 1; i <= 1; i++)
		{
			MyLog.log(new Exception("").getClass().toString() + i);
			MyLog.err(new Exception("").getClass().toString() + i);
			MyLog.debug(new Exception(""));
		}
	}
}
