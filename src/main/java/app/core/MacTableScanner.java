/*
 * Reads a switch's bridge forwarding table and its IP-to-media table over SNMP and joins them by
 * MAC into records of node, port, MAC, IP and host name. It can also switch a bridge port up or
 * down. For that it first maps the bridge port number to an interface index through the bridge
 * port table, then writes the interface's admin status. The SNMP API must be initialised before
 * any of these calls, as main does.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPFactory;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPUtils;
import com.zallelix.common.snmp.mib.Dot1dBasePortEntry;
import com.zallelix.common.snmp.mib.Dot1dTpFdbEntry;
import com.zallelix.common.snmp.mib.MibIfEntry;
import com.zallelix.common.snmp.mib.MibMacIP;
import com.zallelix.nms.framework.discover.DiscoverAPI;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;


public class MacTableScanner {

    /**
     * Only forwarding entries whose MAC also appears in the IP-to-media table end up in the
     * result; unmatched entries are dropped. Any failure while reading or joining is rethrown as
     * MyException with only the message, and no partial list is returned.
     */
    public static Vector<MacPortRecord> collectFdbEntries(SNMPTarget target) throws MyException {
        Vector<MacPortRecord> macPortRecords = new Vector<MacPortRecord>();
        try {
            //用来存放从端口映射表中获取的数据
            List dte = SNMPFactory.getSNMPAPI().getAllTableData(Dot1dTpFdbEntry.class, target);

            // 用来存放从ip映射表中获取的数据
            List me = SNMPFactory.getSNMPAPI().getAllTableData(MibMacIP.class, target);

            // Each forwarding row is compared with each IP-to-media row; for example 500 by 200
            // rows means 100,000 compares, plus one name lookup per match.
            for (Iterator it = dte.iterator(); it.hasNext();) {
                Dot1dTpFdbEntry dtep = (Dot1dTpFdbEntry) it.next();
//取得网络mac地址
                MacPortRecord macPortRecord = new MacPortRecord();
                macPortRecord.setNodeIp(target.nodeIP);
                macPortRecord.setPort(dtep.getDot1dTpFdbPort());
                // Both sides use the same formatting call, so the case-insensitive compare below
                // matches the same MAC.
                macPortRecord.setMac(SNMPUtils.formatDispayMacAddress(dtep.getDot1dTpFdbAddress()));
                System.out.println(StringDecoder.decode("") + target.nodeIP + DiscoverAPI.decodeString("") + macPortRecord.getPort() + StringDecoder.decode("") + macPortRecord.getMac());
                //如果从ip映射表中得到的数据和端口映射表中的数据相同则将对应与对应的ip保存到当前对象中
                for (Iterator it1 = me.iterator(); it1.hasNext();) {
                    MibMacIP mip = (MibMacIP) it1.next();
                    String mac =  SNMPUtils.formatDispayMacAddress(mip.getIpNetToMediaPhysAddress());
                    if ((macPortRecord.getMac()).equalsIgnoreCase(mac)) {
                        // The first match fills the current record. Each later IP for the same MAC
                        // gets a copy of node, port and MAC, so the record already added keeps its
                        // own IP.
                        if (macPortRecord.getIp() != null) { // one more IP of this MAC: a record of its own
                            MacPortRecord next = new MacPortRecord();
                            next.setNodeIp(target.nodeIP);
                            next.setPort(macPortRecord.getPort());
                            next.setMac(macPortRecord.getMac());
                            macPortRecord = next;
                        }
                        macPortRecord.setIp(mip.getIpNetToMediaNetAddress());
                        try {
                            // getHostName does a reverse lookup that may be slow. Any exception is
                            // ignored and the record is still added.
                            InetAddress ia = InetAddress.getByName(macPortRecord.getIp());
                            macPortRecord.setHostName(ia.getHostName());
                        } catch (Exception e) {
                        }
                        System.out.println(DiscoverAPI.decodeString("") + macPortRecord.getMac() + StringDecoder.decode("") + macPortRecord.getIp());
                        macPortRecords.add(macPortRecord);
                    }
                }
            }

        } catch (Exception e) {
            System.err.println(DiscoverAPI.decodeString("") + target.nodeIP + StringDecoder.decode("") + e.getMessage());
            e.printStackTrace();
            throw new MyException(e.getMessage());
        }
        return macPortRecords;
    }
    /**
     * port is a bridge port number. Admin status 1 is up and 2 is down, as in IF-MIB. Failures are
     * only printed, so the caller cannot tell whether the write took effect.
     */
    public static void setPortState(SNMPTarget target,int port,boolean isActive)
    {
        // Runs outside the try because resolveIfIndex catches its own errors and always returns a
        // number.
        int ifIndex=resolveIfIndex(target,port);
        try {
            MibIfEntry stateObj=new MibIfEntry();
            stateObj.setIfIndex(ifIndex);
            if(isActive)
                stateObj.setIfAdminStatus(1);
            else
                stateObj.setIfAdminStatus(2);
            SNMPFactory.getSNMPAPI().update(stateObj, target);
            System.out.println(DiscoverAPI.decodeString("")+target.nodeIP+StringDecoder.decode("")+port+DiscoverAPI.decodeString("")+ifIndex+StringDecoder.decode("")+isActive);
        } catch (Exception e) {
            System.err.println(DiscoverAPI.decodeString("")+target.nodeIP+StringDecoder.decode("")+port+DiscoverAPI.decodeString("")+ifIndex+StringDecoder.decode("")+isActive);
            System.err.println(DiscoverAPI.decodeString("")+e.getMessage());
            e.printStackTrace();
        }
        
    }
    
/**
 * Finds the bridge port row whose number equals port and returns its interface index. If no row
 * matches, or the read fails, port itself is returned. For example, port 5 with no row is written
 * to interface index 5.
 */
private static int resolveIfIndex(SNMPTarget target, int port)
{
	 try {
	            //用来存放从端口映射表中获取的数据
	            List dtes = SNMPFactory.getSNMPAPI().getAllTableData(Dot1dBasePortEntry.class, target);

	            for (Iterator it = dtes.iterator(); it.hasNext();) {
	            	Dot1dBasePortEntry entry = (Dot1dBasePortEntry) it.next();
	               if(entry.getDot1dBasePort()==port)
	               {
	            	   System.out.println(StringDecoder.decode("")+target.nodeIP+DiscoverAPI.decodeString("")+port+StringDecoder.decode("")+entry.getDot1dBasePort());
	            	   return entry.getDot1dBasePortIfIndex();
	               }
                }
              System.err.println(DiscoverAPI.decodeString("")+target.nodeIP+StringDecoder.decode("")+port+" ");
             return port;

	        } catch (Exception e) {
	            System.err.println(DiscoverAPI.decodeString("")+target.nodeIP+StringDecoder.decode("")+port+DiscoverAPI.decodeString("")+e.getMessage());
	            e.printStackTrace();
	            return port;
	        }
}


    /**
     * Runs collectFdbEntries once with local SNMP mode and the target set up here, then prints
     * MAC, port and IP of each record.
     */
    public static void main(String[] args) {
        try {
            // SNMPFactory must be initialised before getSNMPAPI is used inside collectFdbEntries.
            SNMPFactory.init(SNMPFactory.Mode_Local, null, 0);
            SNMPTarget target=new SNMPTarget();
            target.nodeIP = "";
            target.readCommunity = "";
            Vector<MacPortRecord> macPortRecords= collectFdbEntries(target);
             for (Iterator it1= macPortRecords.iterator(); it1.hasNext(); ) {
                    MacPortRecord mp=(MacPortRecord)it1.next();
                    System.out.println(mp.getMac()+StringDecoder.decode("")+mp.getPort()+DiscoverAPI.decodeString("")+mp.getIp());

             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
  
}
