/*
 * A fixed set of MIB access levels, compared by identity; canRead and canWrite group them, and
 * toString gives the label each was built with.
 */
package app.core;

import com.zallelix.nms.framework.discover.DeviceInfo;


public class MibAccess
{
	public static final MibAccess NOT_IMPLEMENTED = new MibAccess(DeviceInfo.decodeText(""));
	public static final MibAccess NOT_ACCESSIBLE = new MibAccess(StringDecoder.decode(""));
	public static final MibAccess ACCESSIBLE_FOR_NOTIFY = new MibAccess(DeviceInfo.decodeText(""));
	public static final MibAccess READ_ONLY = new MibAccess(StringDecoder.decode(""));
	public static final MibAccess READ_WRITE = new MibAccess(DeviceInfo.decodeText(""));
	public static final MibAccess READ_CREATE = new MibAccess(StringDecoder.decode(""));
	public static final MibAccess WRITE_ONLY = new MibAccess(DeviceInfo.decodeText(""));

	/**
	 * Private, so the seven constants are the only instances and == comparison is enough.
	 */
	private MibAccess(String label)
	{
		this.label = label;
	}

	public boolean canRead()
	{
		// NOT_IMPLEMENTED, NOT_ACCESSIBLE and ACCESSIBLE_FOR_NOTIFY pass neither this check nor
		// canWrite.
		return this == READ_ONLY ||
			   this == READ_WRITE ||
			   this == READ_CREATE;
	}

	public boolean canWrite()
	{
		return this == READ_WRITE ||
			   this == READ_CREATE ||
			   this == WRITE_ONLY;
	}

	@Override
	public String toString()
	{
		return label;
	}

	private String label;
}
