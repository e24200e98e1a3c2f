package app.core;

import com.zallelix.nms.framework.discover.DeviceInfo;


public class DeviceKind
{
	public static final DeviceKind NOT_IMPLEMENTED = new DeviceKind(DeviceInfo.decodeText(""));
	public static final DeviceKind NOT_ACCESSIBLE = new DeviceKind(StringDecoder.decode(""));
	public static final DeviceKind ACCESSIBLE_FOR_NOTIFY = new DeviceKind(DeviceInfo.decodeText(""));
	public static final DeviceKind READ_ONLY = new DeviceKind(StringDecoder.decode(""));
	public static final DeviceKind READ_WRITE = new DeviceKind(DeviceInfo.decodeText(""));
	public static final DeviceKind READ_CREATE = new DeviceKind(StringDecoder.decode(""));
	public static final DeviceKind WRITE_ONLY = new DeviceKind(DeviceInfo.decodeText(""));

	private DeviceKind(String label)
	{
		this.label = label;
	}

	public boolean canRead()
	{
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
