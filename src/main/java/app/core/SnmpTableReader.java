package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.OMMappingInfo;
import com.zallelix.common.snmp.SNMPSysConfig;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPAPIImpl;
import com.zallelix.common.snmp.impl.SNMPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.smi.OID;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * Reads a table into beans, one a row, each with its row's index OID, from the columns the bean
 * has fields for. SNMPSysConfig sets how many rows and columns go into one PDU.
 */
public class SnmpTableReader {
    public static List getTableData(Snmp snmp, Target target, Class clazz, SNMPTarget snmpTarget) throws Exception {
        ValueSymbol entry = SNMPAPIImpl.getInstance().getMibSymbolByOid(SNMPUtils.getMibOIDofClass(clazz));
        Vector fields = SNMPUtils.getFieldsInMibNode(clazz, entry);
        OID[] columns = new OID[fields.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new OID(((ValueSymbol) fields.get(i)).getMibValue().toString());
        }
        TableUtils table = new TableUtils(snmp, new DefaultPDUFactory());
        table.setMaxNumRowsPerPDU(SNMPSysConfig.maxNumOfRowsPerPDU);
        table.setMaxNumColumnsPerPDU(SNMPSysConfig.maxNumColumnsPerPDU);
        List rows = new ArrayList();
        for (Object item : table.getTable(target, columns, null, null)) {
            TableEvent event = (TableEvent) item;
            if (event.isError()) {
                throw new MyException(event.getErrorMessage());
            }
            Object bean = clazz.newInstance();
            if (bean instanceof OMMappingInfo) {
                ((OMMappingInfo) bean).setTableIndexOID(event.getIndex().toString());
            }
            for (int i = 0; i < columns.length; i++) {
                if (event.getColumns()[i] != null) {
                    SNMPUtils.setFieldValue(bean, ((ValueSymbol) fields.get(i)).getName(), event.getColumns()[i].getVariable());
                }
            }
            rows.add(bean);
        }
        return rows;
    }
}
