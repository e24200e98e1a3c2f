package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;

/**
 * The licence, trial and integrity checks refuse on this copy (each in a child JVM, as they end
 * in System.exit); behind them, what the user's machine feeds them: its id, its MAC list and the
 * persisted trial start.
 */
public class LicenceTest {

	static final String JOBS = "app.core.LicenceJobs";

	/** Runs a main class in a child JVM; returns its exit status and its output. */
	static Object[] run(List<String> jvmArgs, String... mainAndArgs) throws Exception {
		// Under Surefire the full test class path is in its own property; elsewhere the JVM's own
		// class path is passed on.
		String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		List<String> cmd = new ArrayList<>(Arrays.asList("java", "-cp", classpath));
		cmd.addAll(jvmArgs);
		cmd.addAll(Arrays.asList(mainAndArgs));
		File log = File.createTempFile("job", ".log");
		log.deleteOnExit();
		// Output goes to a file, not a pipe, so a child that writes a lot cannot block on a full
		// pipe while the test waits.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
		boolean ended = p.waitFor(20, TimeUnit.SECONDS);
		// Killed before the assertion, so a hung child does not outlive the failed test; a
		// finished child is not affected.
		p.destroyForcibly();
		assertTrue("the job did not end", ended);
		return new Object[] { p.exitValue(), new String(Files.readAllBytes(log.toPath())) };
	}

	static long lastLine(Object[] r) {
		// The value is the last output line; any earlier lines the job prints are skipped.
		String[] lines = ((String) r[1]).trim().split("\n");
		return Long.parseLong(lines[lines.length - 1].trim());
	}

	@Test
	public void snmpStartRefusesInTheLicenceConfiguration() throws Exception {
		Object[] r = run(new ArrayList<>(), "com.zallelix.common.snmp.HelloWorldSNMP");
		// The refusal still exits with status 0; the stack frames in the output show where it was
		// raised.
		assertEquals(0, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("at app.core.AppConfig2.<clinit>"));
		assertTrue(((String) r[1]).contains("at app.core.LicenseGuard.verifyCode"));
	}

	@Test
	public void topologyLicenceRefusesWithStatusOne() throws Exception {
		Object[] r = run(new ArrayList<>(), JOBS, "gate");
		assertEquals(1, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("at app.core.LicenseManager.loadConfig"));
	}

	@Test
	public void integrityChecksRefuse() throws Exception {
		Object[] r = run(new ArrayList<>(), JOBS, "integrity");
		assertEquals(0, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("at app.core.IntegrityChecker.checkEnvironment"));
	}

	@Test
	public void trialStartIsKeptFromTheFirstRun() throws Exception {
		File root = Files.createTempDirectory("prefs").toFile();
		// A fresh preferences root for this test, so the persisted trial start is absent at the
		// first run and no earlier run leaks in.
		List<String> prefs = Arrays.asList("-Djava.util.prefs.userRoot=" + root);
		long before = System.currentTimeMillis();
		Object[] first = run(prefs, JOBS, "time");
		long start = lastLine(first);
		// The first run records its own clock, so the value lies between the two readings taken
		// here.
		assertTrue(start >= before && start <= System.currentTimeMillis());
		// The pause makes a newly taken time differ from the stored one, so equality shows the
		// second run read the persisted value.
		Thread.sleep(10);
		assertEquals(start, lastLine(run(prefs, JOBS, "time")));
	}

	@Test
	public void registrationCodeIsTheMachineIdThenTheMacList() throws Exception {
		File idFile = new File("/etc/machine-id");
		// Skipped on hosts without the Linux machine id file.
		Assume.assumeTrue(idFile.exists());
		String id = new String(Files.readAllBytes(idFile.toPath())).trim();
		assertEquals(id, MachineInfo.getMachineId());
		// the interface filter is a hidden (blank) string: no interface passes it
		assertEquals("", HostInfo.getAllMacAddresses());
		// With an empty MAC list, the code is the machine id followed by the broadcast MAC field.
		assertEquals(id + HostInfo.broadcastMac, LicenseStore.getRegistrationCode());
	}

	@Test
	public void licenceMacFormReversesTheList() {
		// The whole string is reversed character by character: "00:01-89:ab" becomes
		// "ba:98-10:00".
		assertEquals("ba:98-10:00", HostInfo.transformString("00:01-89:ab"));
	}
}
