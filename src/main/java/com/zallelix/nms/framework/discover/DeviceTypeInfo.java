package com.zallelix.nms.framework.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A device type and what tells it: the value characters of its private OID, and the
 * characters of a device's sysObjectID and description. Several types may share one logic
 * type (router, router-switch, switch, computer, unknown).
 */
public class DeviceTypeInfo implements Serializable {
	/**
	 * The built-in types differ only by logic type, and equalsLogicType compares nothing else.
	 */
	public static final DeviceTypeInfo RouterType = new DeviceTypeInfo(1);
	public static final DeviceTypeInfo RouterSwitchType = new DeviceTypeInfo(2);
	public static final DeviceTypeInfo SwitchType = new DeviceTypeInfo(3);
	public static final DeviceTypeInfo ComputerType = new DeviceTypeInfo(4);
	public static final DeviceTypeInfo UnkownType = new DeviceTypeInfo(0);

	private int logicType;
	private String privateTypeOID = null;
	private List<String> privateTypeOIDCharacter = new ArrayList<String>();
	private List<String> typeOIDCharacter = new ArrayList<String>();
	private List<String> typeDescCharacter = new ArrayList<String>();

	/**
	 * Any number may be used; types built with the same number count as one logic type.
	 */
	public DeviceTypeInfo(int logicType) {
		this.logicType = logicType;
	}

	public String getPrivateTypeOID() {
		return privateTypeOID;
	}

	public void setPrivateTypeOID(String privateTypeOID) {
		this.privateTypeOID = privateTypeOID;
	}

	public List<String> getPrivateTypeOIDCharacter() {
		return privateTypeOIDCharacter;
	}

	public List<String> getTypeOIDCharacter() {
		return typeOIDCharacter;
	}

	public List<String> getTypeDescCharacter() {
		return typeDescCharacter;
	}

	public boolean equalsLogicType(DeviceTypeInfo other) {
		// Null never matches; the OID and description characters play no part.
		return other != null && logicType == other.logicType;
	}
}
