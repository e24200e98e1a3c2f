package app.core;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

import com.zallelix.common.base.MyException;

/**
 * Reads table columns given by OID as rows of text.
 */
public class ErrorText {
	public static String getText(String s) { return s; }

	public static String text(String s) { return s; }

	/** One list a row, with the row's value of each column in the order given (blank where it has none). */
	public static List<List<String>> getTableOidValues(Snmp snmp, Target target, List<String> oids) throws MyException {
		OID[] columns = new OID[oids.size()];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = new OID(oids.get(i));
		}
		List<List<String>> rows = new ArrayList<List<String>>();
		for (Object item : new TableUtils(snmp, new DefaultPDUFactory()).getTable(target, columns, null, null)) {
			TableEvent event = (TableEvent) item;
			if (event.isError()) {
				throw new MyException(event.getErrorMessage());
			}
			List<String> row = new ArrayList<String>();
			for (VariableBinding binding : event.getColumns()) {
				row.add((binding == null) ? "" : binding.getVariable().toString());
			}
			rows.add(row);
		}
		return rows;
	}
}
