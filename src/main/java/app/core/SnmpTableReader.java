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
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * Reads a table into beans, one a row, each with its row's index OID, from the columns the bean
 * has fields for. SNMPSysConfig sets how many rows and columns go into one PDU. Columns given by
 * OID are read as rows of text.
 */
public class SnmpTableReader {
    public static List getTableData(Snmp snmp, Target target, Class clazz, SNMPTarget snmpTarget) throws Exception {
        ValueSymbol entry = SNMPAPIImpl.getInstance().getMibSymbolByOid(SNMPUtils.getMibOIDofClass(clazz));
        Vector fields = SNMPUtils.getFieldsInMibNode(clazz, entry);
        // Column i belongs to field i; this order ties each answer back to its field.
        OID[] columns = new OID[fields.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new OID(((ValueSymbol) fields.get(i)).getMibValue().toString());
        }
        TableUtils table = new TableUtils(snmp, new DefaultPDUFactory());
        // These SNMPSysConfig values bound how much each request asks for.
        table.setMaxNumRowsPerPDU(SNMPSysConfig.maxNumOfRowsPerPDU);
        table.setMaxNumColumnsPerPDU(SNMPSysConfig.maxNumColumnsPerPDU);
        List rows = new ArrayList();
        // Null lower and upper bounds read the whole table.
        for (Object item : table.getTable(target, columns, null, null)) {
            TableEvent event = (TableEvent) item;
            // The first error ends the read, and rows already read are dropped.
            if (event.isError()) {
                throw new MyException(event.getErrorMessage());
            }
            // The bean class needs an accessible no-argument constructor.
            Object bean = clazz.newInstance();
            // The index is the row's suffix after the column OID. Answer 1.3.6.1.2.1.2.2.1.2.3 in
            // column 1.3.6.1.2.1.2.2.1.2 gives 3.
            if (bean instanceof OMMappingInfo) {
                ((OMMappingInfo) bean).setTableIndexOID(event.getIndex().toString());
            }
            for (int i = 0; i < columns.length; i++) {
                // A row may lack some columns; those fields keep the bean's defaults.
                if (event.getColumns()[i] != null) {
                    SNMPUtils.setFieldValue(bean, ((ValueSymbol) fields.get(i)).getName(), event.getColumns()[i].getVariable());
                }
            }
            rows.add(bean);
        }
        return rows;
    }

    /** One list a row, with the row's value of each column in the order given (blank where it has none). */
    public static List<List<String>> getTableOidValues(Snmp snmp, Target target, List<String> oids) throws MyException {
        OID[] columns = new OID[oids.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new OID(oids.get(i));
        }
        List<List<String>> rows = new ArrayList<List<String>>();
        // A new TableUtils with the library's default batch sizes, not SNMPSysConfig's.
        for (Object item : new TableUtils(snmp, new DefaultPDUFactory()).getTable(target, columns, null, null)) {
            TableEvent event = (TableEvent) item;
            if (event.isError()) {
                throw new MyException(event.getErrorMessage());
            }
            List<String> row = new ArrayList<String>();
            for (VariableBinding binding : event.getColumns()) {
                // Missing cells become empty strings, so every row has one entry per column, in
                // the order given.
                row.add((binding == null) ? "" : binding.getVariable().toString());
            }
            rows.add(row);
        }
        return rows;
    }
}
