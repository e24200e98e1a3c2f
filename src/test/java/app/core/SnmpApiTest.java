/*
 * Exercises the SNMP query helpers directly against the same local snmpd that the browser test
 * uses. start opens one listening SNMP4J session, sets it as both SnmpHolder sessions, and
 * registers a USM so version 3 requests can be built; stop closes that session and the agent. Each
 * test builds an SNMPTarget with target and pairs it with SnmpHolder's session and read or write
 * target, the way get does. The tests cover GET, GETNEXT and walking in each version, SET with the
 * write and read communities, table columns, failures, and mapping bean fields onto MIB columns.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.zallelix.common.base.MyException;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.impl.SNMPUtils;

/**
 * The SNMP API's SNMP4J plumbing against snmpd on 127.0.0.1:16161, behind the licence check:
 * the shared sessions and the USM are opened here as the SNMP module's start-up opens them.
 */
public class SnmpApiTest {

	/**
	 * The agent process is shared by all tests and destroyed in stop.
	 */
	static Process snmpd;

	@BeforeClass
	public static void start() throws Exception {
		snmpd = MibBrowserTest.startSnmpd();
		// listen must run before any request, or the session cannot receive responses.
		SnmpHolder.primarySnmp = new Snmp(new DefaultUdpTransportMapping());
		SnmpHolder.primarySnmp.listen();
		// Both fields hold the same session, so stop closes it once through primarySnmp.
		SnmpHolder.secondarySnmp = SnmpHolder.primarySnmp;
		// The USM is registered in SNMP4J's global SecurityModels with a freshly generated local
		// engine ID; the version 3 requests in the tests need it.
		SecurityModels.getInstance().addSecurityModel(
				new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0));
	}

	@AfterClass
	public static void stop() throws Exception {
		SnmpHolder.primarySnmp.close();
		snmpd.destroy();
		snmpd.waitFor();
	}

	static SNMPTarget target(int version) {
		SNMPTarget target = new SNMPTarget();
		target.nodeIP = "127.0.0.1";
		target.port = 16161;
		target.snmpVersion = version;
		// Every target carries the v3 user and a 2000 ms timeout, whatever its version; only
		// version 3 uses the user.
		target.v3User = "testuser";
		target.targetSnmpTimeout = 2000;
		return target;
	}

	static String get(String oid, SNMPTarget target) throws MyException {
		// The false argument selects the read community; setWritesWithTheWriteCommunity shows that
		// true selects the write community.
		return SnmpGet.query(oid, SnmpHolder.getSnmpSession(target), SnmpHolder.getTarget(target, false), target).toString();
	}

	@Test
	public void getGetNextAndWalkInEachVersion() throws Exception {
		for (int version : new int[] { SNMPTarget.VERSION1, SNMPTarget.VERSION2C, SNMPTarget.VERSION3 }) {
			SNMPTarget target = target(version);
			assertEquals("test lab", get("1.3.6.1.2.1.1.6.0", target));
			// The result is a two-element list: the next instance's OID, then its value.
			assertEquals(Arrays.asList("1.3.6.1.2.1.1.6.0", "test lab"), SnmpNextQuery.getNextOidAndValue("1.3.6.1.2.1.1.6",
					SnmpHolder.getSnmp(target), SnmpHolder.getTarget(target, false), target));
		}
		SNMPTarget target = target(SNMPTarget.VERSION2C);
		String oid = "1.3.6.1.2.1.1";
		int count = 0;
		// Each step continues from the previous binding's OID and stays bounded by the root
		// 1.3.6.1.2.1.1; past the subtree's end it returns null, which ends the loop.
		for (VariableBinding binding; (binding = SnmpNextQuery.getNextBinding(oid, SnmpHolder.getSnmp(target),
				SnmpHolder.getTarget(target, false), "1.3.6.1.2.1.1", target)) != null; count++) {
			oid = binding.getOid().toString();
			assertTrue(oid, oid.startsWith("1.3.6.1.2.1.1."));
		}
		// The walk must return more than seven bindings.
		assertTrue(count > 7);
		// Nothing lies under 1.3.6.1.9 on this agent, so the first step already returns null.
		assertNull(SnmpNextQuery.getNextBinding("1.3.6.1.9", SnmpHolder.getSnmp(target),
				SnmpHolder.getTarget(target, false), "1.3.6.1.9", target));
	}

	@Test
	public void setWritesWithTheWriteCommunity() throws Exception {
		SNMPTarget target = target(SNMPTarget.VERSION2C);
		// "OCTET STRING" gives the type the value is sent as; true selects the write community.
		SnmpSetter.set("1.3.6.1.2.1.1.4.0", "api-test", "OCTET STRING", SnmpHolder.getSnmpSession(target),
				SnmpHolder.getTarget(target, true), target);
		assertEquals("api-test", get("1.3.6.1.2.1.1.4.0", target));
		try {
			// The same set with the read community must throw, and the catch block then checks the
			// value was not changed.
			SnmpSetter.set("1.3.6.1.2.1.1.4.0", "refused", "OCTET STRING", SnmpHolder.getSnmpSession(target),
					SnmpHolder.getTarget(target, false), target);
			fail("the read community wrote");
		} catch (MyException e) {
			assertEquals("api-test", get("1.3.6.1.2.1.1.4.0", target));
		}
	}

	@Test
	public void tableColumnsComeBackAsRows() throws Exception {
		SNMPTarget target = target(SNMPTarget.VERSION2C);
		// A separate session is created for the table read and released in finally, even when an
		// assertion fails.
		Snmp snmp = SnmpHolder.createSnmp(target);
		try {
			// The requested columns are ifIndex and ifDescr: each row holds one value per column
			// in request order, and the first row's ifIndex is "1".
			List<List<String>> rows = SnmpTableReader.getTableOidValues(snmp, SnmpHolder.getTarget(target, false),
					Arrays.asList("1.3.6.1.2.1.2.2.1.1", "1.3.6.1.2.1.2.2.1.2"));
			assertTrue(rows.size() > 0);
			assertEquals("1", rows.get(0).get(0));
			assertEquals(2, rows.get(0).size());
		} finally {
			SnmpHolder.release(snmp);
		}
	}

	@Test
	public void timeoutAndNoSuchNameFail() throws Exception {
		SNMPTarget closed = target(SNMPTarget.VERSION2C);
		// No agent listens on 16199, and the 300 ms timeout keeps this failure quick.
		closed.port = 16199;
		closed.targetSnmpTimeout = 300;
		// The second case asks a version 1 agent for an object that does not exist; in SNMPv1 that
		// comes back as a noSuchName error.
		String[][] cases = { { "1.3.6.1.2.1.1.5.0", "closed" }, { "1.3.6.1.2.1.1.99.0", "v1" } };
		for (String[] c : cases) {
			// Both cases must throw MyException, and its message must not be null.
			try {
				get(c[0], c[1].equals("closed") ? closed : target(SNMPTarget.VERSION1));
				fail(c[1]);
			} catch (MyException e) {
				assertTrue(c[1], e.getMessage() != null);
			}
		}
	}

	/** A bean over TEST-MIB's testEntry: an index, a read-only column, and a field the MIB lacks. */
	public static class TestRow {
		/**
		 * testIndex is the INDEX column and testLevel a read-only column; note has no column in
		 * the MIB.
		 */
		int testIndex;
		int testLevel;
		String note;
	}

	/** A row of PAIR-TEST-MIB's pairEntry, indexed by two columns; its getters' prefix is a hidden (blank) string. */
	public static class PairRow {
		/**
		 * With 3 and 5, the index OID must be "3.5": the two index values joined by a dot.
		 */
		int pairFirst = 3;
		int pairSecond = 5;
		public int PairFirst() { return pairFirst; }
		public int PairSecond() { return pairSecond; }
	}

	@Test
	public void beanFieldsFollowTheMibColumnsAccess() throws Exception {
		ModuleNode module = new MibManager().loadFile(new File(MibManagerTest.MIBS + "TEST-MIB.txt"));
		ValueSymbol entry = (ValueSymbol) module.getPlugin("testEntry");
		// The entry's INDEX clause names only testIndex.
		assertEquals(Arrays.asList("testIndex"), SNMPUtils.getIndexNames(entry));
		// The result holds only testLevel: neither testIndex nor note is in it.
		List readable = SNMPUtils.getFieldsInMibNode(TestRow.class, entry);
		assertEquals(1, readable.size());
		assertEquals("testLevel", ((ValueSymbol) readable.get(0)).getName());
		// No field is writable, because testLevel is read-only.
		assertTrue(SNMPUtils.getWritedFieldsInMibNode(TestRow.class, entry).isEmpty());
		ValueSymbol pair = (ValueSymbol) new MibManager().loadFile(new File(MibManagerTest.MIBS + "PAIR-TEST-MIB.txt")).getPlugin("pairEntry");
		assertEquals("3.5", SNMPUtils.getTableOrGroupIndexOID(new PairRow(), pair));

		SNMPTarget v3 = target(SNMPTarget.VERSION3);
		v3.v3ContextName = "ctx";
		// A version 3 target yields a ScopedPDU that carries the target's context name.
		assertEquals(new OctetString("ctx"), ((ScopedPDU) SNMPUtils.getNewPDU(v3)).getContextName());
	}
}
