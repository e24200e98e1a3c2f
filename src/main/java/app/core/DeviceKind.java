package app.core;

import com.zallelix.nms.framework.discover.DeviceInfo;


public class DeviceKind
{
	public static final DeviceKind DEVICE_INFO_1 = new DeviceKind(DeviceInfo.decodeText(""));
	public static final DeviceKind SNMP_BEAN_1 = new DeviceKind(StringDecoder.decode(""));
	public static final DeviceKind DEVICE_INFO_2 = new DeviceKind(DeviceInfo.decodeText(""));
	public static final DeviceKind SNMP_BEAN_2 = new DeviceKind(StringDecoder.decode(""));
	public static final DeviceKind DEVICE_INFO_3 = new DeviceKind(DeviceInfo.decodeText(""));
	public static final DeviceKind SNMP_BEAN_3 = new DeviceKind(StringDecoder.decode(""));
	public static final DeviceKind DEVICE_INFO_4 = new DeviceKind(DeviceInfo.decodeText(""));

	private DeviceKind(String label)
	{
		this.label = label;
	}

	public boolean isPrimary()
	{
		return this == SNMP_BEAN_2 ||
			   this == DEVICE_INFO_3 ||
			   this == SNMP_BEAN_3;
	}

	public boolean isSecondary()
	{
		return this == DEVICE_INFO_3 ||
			   this == SNMP_BEAN_3 ||
			   this == DEVICE_INFO_4;
	}

	@Override
	public String toString()
	{
		return label;
	}

	private String label;
}
