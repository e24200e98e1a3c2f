/*
 * Shares a table of SNMP targets and a target limit with checkLimit.
 */
package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;

import java.util.Hashtable;

public class TargetRegistry
{
	public static Hashtable<SNMPTarget, TargetEntry> targetTable = new Hashtable<>();

	public static int targetLimit = 0;

	public static void checkLimit(SNMPTarget t)
			throws MyException
	{
		// Returns early while size ≤ limit × 1.1 + 5; a limit of 100 allows 115.
		if (targetTable.size() <= targetLimit + targetLimit * 0.1D + 5.0D) {
			return;
		}
	}
}
