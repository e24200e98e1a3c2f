package com.zallelix.common.snmp.mib;

import app.core.ModelEvent;
import app.core.StringDecoder;

import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.OMMappingInfo;

/**
 * 表"LLDP邻居信息"的表项.
 */
public class LLDPRemEntry extends OMMappingInfo
{
	private long lldpRemTimeMark = 0;

	private int lldpRemLocalPortNum = -1; /*
										 * The local port number of the port that
										 * received the information.
										 */
	private int lldpRemIndex = 0; /* An index that identifies a remote system. */

	private int lldpRemChassisIdSubtype = 0; /*
											 * The type of encoding used to identify the chassis associated with
											 * the lldpRemChassisId object.
											 */

	private String lldpRemChassisId = ""; /*
										 * The string used to identify the chassis component associated with the
										 * remote system.
										 */

	private int lldpRemPortIdSubtype = 0; /* The type of encoding used to identify the port . */

	private String lldpRemPortId = ""; /*
										 * The string used to identify the port component associated with the
										 * remote system.
										 */

	private String lldpRemPortDesc = ""; /* A string that describes the port. */

	private String lldpRemSysName = ""; /*
										 * A string that indicates the system's name.
										 */

	private String lldpRemSysDesc = ""; /* A string that describes the remote system. */

	private String lldpRemSysCapSupported = ""; /*
												 * The remote system's supported capabilities.
												 */

	private String lldpRemSysCapEnabled = ""; /*
											   * The remote system's enabled capabilities.
											   */

	/**
	 * 返回Mibtree,LLDP mib节点列表中对应表项.
	 */
	@Override
	public String getMappingOID()
	{
		return StringDecoder.decode("");
	}



	@Override
	public String toString()
	{
		return StringDecoder.decode("") + lldpRemTimeMark + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + getLldpRemLocalPortNum() + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemIndex + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemChassisIdSubtype + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemChassisId + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemPortIdSubtype + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemPortId + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemPortDesc + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemSysName + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemSysDesc + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemSysCapSupported + ModelEvent.decodeText("")
		+ StringDecoder.decode("") + lldpRemSysCapEnabled + ModelEvent.decodeText("");
	}


	public long getLldpRemTimeMark()
	{
		return this.lldpRemTimeMark;
	}


	public void setLldpRemTimeMark(long lldpRemTimeMark)
	{
		this.lldpRemTimeMark = lldpRemTimeMark;
	}


	/**
	 * Parses the local port number out of the table index OID; returns -1 if it cannot be parsed.
	 */
	public int getLldpRemLocalPortNum()
	{
		try
		{
			String s = getTableIndexOID();
			int idx = s.indexOf("");
			return Integer.parseInt(s.substring(idx + 1, s
					.lastIndexOf("")));
		} catch (Exception ex)
		{
			// toString() calls this method, so the index OID is logged instead of this entry
			MyLog.err(ModelEvent
					.decodeText("")
					+ getTableIndexOID());
			MyLog.debug(ex);
			return -1;
		}
	}


	public void setLldpRemLocalPortNum(int lldpRemLocalPortNum)
	{
		this.lldpRemLocalPortNum = lldpRemLocalPortNum;
	}


	public int getLldpRemIndex()
	{
		return this.lldpRemIndex;
	}


	public void setLldpRemIndex(int lldpRemIndex)
	{
		this.lldpRemIndex = lldpRemIndex;
	}


	public int getLldpRemChassisIdSubtype()
	{
		return this.lldpRemChassisIdSubtype;
	}


	public void setLldpRemChassisIdSubtype(int lldpRemChassisIdSubtype)
	{
		this.lldpRemChassisIdSubtype = lldpRemChassisIdSubtype;
	}


	public String getLldpRemChassisId()
	{
		return this.lldpRemChassisId;
	}


	public void setLldpRemChassisId(String lldpRemChassisId)
	{
		this.lldpRemChassisId = lldpRemChassisId;
	}


	public int getLldpRemPortIdSubtype()
	{
		return this.lldpRemPortIdSubtype;
	}


	public void setLldpRemPortIdSubtype(int lldpRemPortIdSubtype)
	{
		this.lldpRemPortIdSubtype = lldpRemPortIdSubtype;
	}


	public String getLldpRemPortId()
	{
		return this.lldpRemPortId;
	}


	public void setLldpRemPortId(String lldpRemPortId)
	{
		this.lldpRemPortId = lldpRemPortId;
	}


	public String getLldpRemPortDesc()
	{
		return this.lldpRemPortDesc;
	}


	public void setLldpRemPortDesc(String lldpRemPortDesc)
	{
		this.lldpRemPortDesc = lldpRemPortDesc;
	}


	public String getLldpRemSysName()
	{
		return this.lldpRemSysName;
	}


	public void setLldpRemSysName(String lldpRemSysName)
	{
		this.lldpRemSysName = lldpRemSysName;
	}


	public String getLldpRemSysDesc()
	{
		return this.lldpRemSysDesc;
	}


	public void setLldpRemSysDesc(String lldpRemSysDesc)
	{
		this.lldpRemSysDesc = lldpRemSysDesc;
	}


	public String getLldpRemSysCapSupported()
	{
		return this.lldpRemSysCapSupported;
	}


	public void setLldpRemSysCapSupported(String lldpRemSysCapSupported)
	{
		this.lldpRemSysCapSupported = lldpRemSysCapSupported;
	}


	public String getLldpRemSysCapEnabled()
	{
		return this.lldpRemSysCapEnabled;
	}


	public void setLldpRemSysCapEnabled(String lldpRemSysCapEnabled)
	{
		this.lldpRemSysCapEnabled = lldpRemSysCapEnabled;
	}
}
