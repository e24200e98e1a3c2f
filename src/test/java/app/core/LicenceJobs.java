package app.core;

import com.zallelix.common.topograph.TopoDataSource;

/**
 * Test helper: runs one licence job in a child JVM for LicenceTest. A job that comes back
 * instead of refusing ends with status 2.
 */
public class LicenceJobs {

	public static void main(String[] args) throws Exception {
		// The trial start is printed on its own line so the parent can compare it across separate
		// runs.
		if (args[0].equals("time")) {
			System.out.println(TimeSource.getStartTime());
			return;
		}
		if (args[0].equals("gate")) {
			LicenseGate.checkLicense(new TopoDataSource());
		} else if (args[0].equals("integrity")) {
			IntegrityChecker.runChecks();
		}
		// Reached only if the job returned; a refusing check exits first, so status 2 marks a job
		// that did not refuse.
		System.exit(2);
	}
}
