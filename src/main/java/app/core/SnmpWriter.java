/*
 * Writes a bean's writable MIB fields to an SNMP agent as a single SET request. The bean's class
 * selects a MIB symbol and an index suffix. Each field's instance OID is its field OID followed by
 * that index, and its value is read from the bean using the field's syntax. The response is
 * checked after the set. Any exception is logged and rethrown as MyException, with the bean class,
 * the target address and the original message.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPAPIImpl;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.util.List;
import java.util.Vector;


import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class SnmpWriter
{
  public static void writeAll(Object bean, Snmp snmp, Target target, SNMPTarget snmpTarget)
    throws MyException
  {
    try
    {
      String mibOid = SNMPUtils.getMibOIDofClass(bean.getClass());
      ValueSymbol mibSymbol = SNMPAPIImpl.getInstance().getMibSymbolByOid(mibOid);
      String indexOid = SNMPUtils.getTableOrGroupIndexOID(bean, mibSymbol);

      Vector fields = SNMPUtils.getWritedFieldsInMibNode(bean.getClass(), mibSymbol);
      PDU pdu = SNMPUtils.getNewPDU(snmpTarget);
      for (int i = 0; i < fields.size(); i++)
      {
        ValueSymbol field = (ValueSymbol)fields.get(i);
        String fieldOid = field.getMibValue().toString();
        // The index suffix is appended straight after the field OID, so indexOid must bring its
        // own leading separator if one is needed.
        String instanceOid = fieldOid + "" + indexOid;
        String fieldName = mibSymbol.getRegistry().findNearestNode(fieldOid).getName();

        ObjectType dataEntry = (ObjectType)field.getType();
        MibType accessFlag = dataEntry.getSyntax();
        // The field's MIB syntax decides how the bean value is turned into an SNMP Variable.
        Variable value = SNMPUtils.getFieldValue(bean, fieldName, accessFlag);
        OID oid = new OID(instanceOid);
        pdu.add(new VariableBinding(oid, value));
      }

      ResponseEvent response = snmp.set(pdu, target);
      SNMPUtils.checkSNMPErro(response);
    }
    catch (Exception e)
    {
      String message = TextFormatter.format(StringDecoder.decode("")) + bean.getClass().getName() + TextFormatter.format(StringDecoder.decode("")) + target.getAddress() + TextFormatter.format(StringDecoder.decode("")) + e.getMessage();

      MyLog.log(message);
      throw new MyException(message);
    }
  }

  public static void writeSelected(Object bean, List<String> fieldNames, Snmp snmp, Target target, SNMPTarget snmpTarget)
    throws MyException
  {
    try
    {
      // A null or empty name list sends nothing and raises no error.
      if ((fieldNames != null) && (fieldNames.size() > 0))
      {
        String mibOid = SNMPUtils.getMibOIDofClass(bean.getClass());
        ValueSymbol mibSymbol = SNMPAPIImpl.getInstance().getMibSymbolByOid(mibOid);
        String indexOid = SNMPUtils.getTableOrGroupIndexOID(bean, mibSymbol);

        Vector fields = SNMPUtils.getWritedFieldsInMibNode(bean.getClass(), mibSymbol);
        PDU pdu = SNMPUtils.getNewPDU(snmpTarget);
        for (int i = 0; i < fields.size(); i++)
        {
          ValueSymbol field = (ValueSymbol)fields.get(i);
          String fieldOid = field.getMibValue().toString();
          String instanceOid = fieldOid + "" + indexOid;
          String fieldName = mibSymbol.getRegistry().findNearestNode(fieldOid).getName();
          // Names are matched against the MIB node names. If none match, the set is still sent
          // with an empty PDU.
          if (fieldNames.contains(fieldName))
          {
            ObjectType dataEntry = (ObjectType)field.getType();
            MibType accessFlag = dataEntry.getSyntax();
            Variable value = SNMPUtils.getFieldValue(bean, fieldName, accessFlag);
            OID oid = new OID(instanceOid);
            pdu.add(new VariableBinding(oid, value));
          }
        }
        ResponseEvent response = snmp.set(pdu, target);
        SNMPUtils.checkSNMPErro(response);
      }
    }
    catch (Exception e)
    {
      String message = TextFormatter.format(StringDecoder.decode("")) + bean.getClass().getName() + TextFormatter.format(StringDecoder.decode("")) + target.getAddress() + TextFormatter.format(StringDecoder.decode("")) + e.getMessage();

      MyLog.log(message);
      throw new MyException(message);
    }
  }
}
