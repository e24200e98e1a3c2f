/*
 * Tests MIB loading. A MibManager loads modules by file or by name, pulling in their imports from
 * search directories or its defaults, and builds ValueSymbols that carry OIDs, types, access and
 * parent and child links. Two of the project's command-line tools are run in child JVMs to check
 * their exit status and output. Failed loads must raise LoadException with a report that names the
 * file position, and must leave no module registered.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;

public class MibManagerTest {

	/**
	 * The trailing slash matters because callers append file names directly; SnmpApiTest and
	 * MibBrowserTest use this path too.
	 */
	static final String MIBS = "src/test/resources/app/core/";

	/**
	 * The cast fails with ClassCastException if the named symbol is not a ValueSymbol.
	 */
	static ValueSymbol symbol(ModuleNode module, String name) {
		return (ValueSymbol) module.getPlugin(name);
	}

	/**
	 * Renders the error report into a string so assertions can search it for file positions.
	 */
	static String printed(LoadException e) {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		e.getReport().print(new PrintStream(text));
		return text.toString();
	}

	@Test
	public void validatorCountsFailuresAndNamesTheLine() throws Exception {
		// Two of the three files load and UNDEFINED-SYMBOL-MIB fails, so the tool must exit with
		// status 1 and print a file:line:column error for it.
		String[] run = runTool("app.core.BatchFetcher", MIBS + "TEST-MIB.txt",
				SourceParserTest.NET_SNMP_MIBS + "NET-SNMP-MIB.txt", MIBS + "UNDEFINED-SYMBOL-MIB.txt");
		String output = run[1];
		assertEquals(output, "1", run[0]);
		assertTrue(output, output.contains("UNDEFINED-SYMBOL-MIB.txt:13:9: error: undefined value: noSuchParent"));
		assertTrue(output, output.trim().endsWith("3\n1\n2"));
	}

	@Test
	public void loadsNetSnmpMibWithItsImports() throws Exception {
		MibManager manager = new MibManager();
		// Without this directory the imports of NET-SNMP-MIB would not be found next to it.
		manager.addSearchDir(new File(SourceParserTest.NET_SNMP_MIBS));
		ModuleNode module = manager.loadFile(new File(SourceParserTest.NET_SNMP_MIBS + "NET-SNMP-MIB.txt"));
		assertEquals("1.3.6.1.4.1.8072", symbol(module, "netSnmp").getMibValue().toString());
		assertEquals("1.3.6.1.4.1.8072.1", symbol(module, "netSnmpObjects").getMibValue().toString());
		// getNodeByName also takes a dotted OID and returns the very same symbol object.
		assertSame(symbol(module, "netSnmpObjects"), module.getNodeByName("1.3.6.1.4.1.8072.1"));
		// The imported SNMPv2-SMI is loaded too, so loadFile loads imports transitively.
		assertTrue(manager.findModule("SNMPv2-SMI").isLoaded());
		assertEquals("netSnmp", module.findTopmostNode().getName());
	}

	@Test
	public void buildsTableEntryAndColumns() throws Exception {
		// A fresh manager with no search directory added still resolves TEST-MIB's imports.
		ModuleNode module = new MibManager().loadFile(new File(MIBS + "TEST-MIB.txt"));
		ValueSymbol table = symbol(module, "testTable");
		ValueSymbol entry = symbol(module, "testEntry");
		ValueSymbol level = symbol(module, "testLevel");
		assertEquals("1.3.6.1.4.1.99999.1.2", table.getMibValue().toString());
		// The table's first child is the entry, and the entry has two children: testIndex and
		// testLevel.
		assertSame(entry, table.getChild(0));
		assertEquals(2, entry.getChildCount());
		assertSame(entry, level.getParentNode());
		// Table at .2, entry .1, column .2, giving 1.3.6.1.4.1.99999.1.2.1.2.
		assertEquals("1.3.6.1.4.1.99999.1.2.1.2", level.getMibValue().toString());

		ObjectType entryType = (ObjectType) entry.getType();
		// The INDEX clause's first element is a ChainStep whose first value is the very object
		// held by testIndex's symbol.
		ChainStep index = (ChainStep) entryType.getIndex().get(0);
		assertSame(symbol(module, "testIndex").getMibValue(), index.getFirst());
		// The entry's syntax is the SEQUENCE type, and the table's syntax is SEQUENCE OF it.
		assertTrue(entryType.getSyntax() instanceof SequenceType);
		assertTrue(((ObjectType) table.getType()).getSyntax() instanceof SequenceOfType);

		ObjectType levelType = (ObjectType) level.getType();
		assertSame(MibAccess.READ_ONLY, levelType.getAccess());
		assertTrue(levelType.getAccess().canRead() && !levelType.getAccess().canWrite());
		// TestLevel's syntax accepts 2 and rejects 3.
		assertTrue(levelType.getSyntax().matches(new NumericValue(2)));
		assertTrue(!levelType.getSyntax().matches(new NumericValue(3)));
		// equal values of two number types hash alike
		assertEquals(new NumericValue(2), new NumericValue(2.0));
		assertEquals(new NumericValue(2).hashCode(), new NumericValue(2.0).hashCode());
		// The syntax knows the textual convention that holds it, by name.
		assertEquals("TestLevel", levelType.getSyntax().getHolder().getName());

		ValueSymbol name = symbol(module, "testName");
		assertSame(MibAccess.READ_WRITE, ((ObjectType) name.getType()).getAccess());
		// The read-write column and the read-only column differ in isReady.
		assertTrue(name.isReady());
		assertTrue(!level.isReady());
	}

	/** Runs a command-line tool of the project in a child JVM; gives its exit status and output. */
	static String[] runTool(String... args) throws Exception {
		// Under Maven Surefire the test JVM's own java.class.path may not list the test classes,
		// so the Surefire property is used first when it is set.
		String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// "java" is looked up on the PATH, so the child may run a different JVM from the test.
		java.util.List<String> command = new java.util.ArrayList<>(java.util.List.of("java", "-cp", classpath));
		command.addAll(java.util.List.of(args));
		// stderr is merged into stdout; all output is read before waitFor so the child never
		// blocks on a full pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		// The exit status goes first, as a string, so both values fit in one String array.
		return new String[] { String.valueOf(process.waitFor()), output };
	}

	@Test
	public void printerPrintsModulesInMibNotationWithTheEmptyOption() throws Exception {
		// the default mode's option name is a hidden string: the empty first argument equals it
		String[] run = runTool("app.core.DocumentLoader", "", MIBS + "TEST-MIB.txt");
		String printed = run[1];
		assertEquals(printed, "0", run[0]);
		assertTrue(printed, printed.startsWith("TEST-MIB DEFINITIONS ::= BEGIN"));
		assertTrue(printed, printed.contains("    TEXTUAL-CONVENTION, DisplayString FROM SNMPv2-TC;"));
		assertTrue(printed, printed.contains("testEntry OBJECT-TYPE SYNTAX TestEntry INDEX { testIndex } ::= { testTable 1 }"));
		assertTrue(printed, printed.contains("TestEntry ::= SEQUENCE { testIndex Integer32, testLevel TestLevel }"));
		// then the modules it imports, each to its END
		assertTrue(printed, printed.contains("END\n\n\nSNMPv2-SMI DEFINITIONS ::= BEGIN"));
		assertTrue(printed, printed.contains("SNMPv2-TC DEFINITIONS ::= BEGIN"));
		assertTrue(printed, printed.trim().endsWith("END"));
		// any other first argument stops at the argument check
		run = runTool("app.core.DocumentLoader", MIBS + "TEST-MIB.txt", MIBS + "TEST-MIB.txt");
		assertEquals("1", run[0]);
		// The only output is the rejected argument itself.
		assertEquals(MIBS + "TEST-MIB.txt", run[1].trim());
	}

	@Test
	public void importsResolveFromSearchDirsThenResources() throws Exception {
		MibManager manager = new MibManager();
		manager.addSearchDir(new File(MIBS));
		// Loading by module name finds TEST-MIB.txt in the search directory.
		ModuleNode module = manager.load("TEST-MIB");
		assertEquals(new File(MIBS + "TEST-MIB.txt"), module.getFile());
		// SNMPv2-TC is registered as an import even though the search directory does not hold it.
		assertNotNull(manager.findModule("SNMPv2-TC"));
		// After prepare no modules are registered; after init, loading by name no longer finds
		// TEST-MIB, and the exception message is the module name.
		manager.prepare();
		assertEquals(0, manager.getModules().length);
		manager.init();
		try {
			manager.load("TEST-MIB");
			fail("found without its directory");
		} catch (java.io.FileNotFoundException e) {
			assertEquals("TEST-MIB", e.getMessage());
		}
	}

	@Test
	public void failedLoadsReportTheirLineAndLeaveNothingLoaded() throws Exception {
		MibManager manager = new MibManager();
		File missing = File.createTempFile("MISSING-IMPORT-MIB", ".txt");
		missing.deleteOnExit();
		try (FileWriter writer = new FileWriter(missing)) {
			writer.write("MISSING-IMPORT-MIB DEFINITIONS ::= BEGIN\nIMPORTS\n  nothing FROM NO-SUCH-MIB;\nx OBJECT IDENTIFIER ::= { nothing 1 }\nEND\n");
		}
		// Parallel arrays of files and the positions their reports must contain; one manager is
		// reused, so each failure must leave it able to try the next file.
		String[] files = { missing.getPath(), MIBS + "SYNTAX-ERROR-MIB.txt", MIBS + "UNDEFINED-SYMBOL-MIB.txt" };
		String[] lines = { ":3:", ":13:5:", ":13:9:" };
		for (int i = 0; i < files.length; i++) {
			try {
				manager.loadFile(new File(files[i]));
				fail(files[i] + " loaded");
			} catch (LoadException e) {
				assertTrue(printed(e), printed(e).contains(lines[i]));
			}
		}
		// Neither failed module is registered.
		assertNull(manager.findModule("UNDEFINED-SYMBOL-MIB"));
		assertNull(manager.findModule("MISSING-IMPORT-MIB"));
	}
}
