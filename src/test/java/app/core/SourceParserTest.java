package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileReader;
import java.io.Reader;

import net.percederberg.grammatica.parser.Node;
import net.percederberg.grammatica.parser.ParseException;
import net.percederberg.grammatica.parser.ParserLogException;

import org.junit.Test;

public class SourceParserTest {

	/**
	 * The net-snmp MIB directory on the machine running the tests; tests that read it need
	 * net-snmp's MIB files installed there.
	 */
	static final String NET_SNMP_MIBS = "/usr/share/snmp/mibs/";

	static Node parse(String path) throws Exception {
		// try-with-resources closes the reader even when parse throws.
		try (Reader reader = new FileReader(path)) {
			return new SourceParser(reader).parse();
		}
	}

	@Test
	public void acceptsOwnAndNetSnmpMibs() throws Exception {
		String[] files = { "src/test/resources/app/core/TEST-MIB.txt",
				NET_SNMP_MIBS + "NET-SNMP-MIB.txt", NET_SNMP_MIBS + "UCD-SNMP-MIB.txt" };
		for (String file : files) {
			// The root's first child must carry node id 2002 and have more than four children for
			// each file.
			Node module = parse(file).getChildAt(0);
			assertEquals(file, 2002, module.getId());
			assertTrue(file, module.getChildCount() > 4);
		}
	}

	@Test
	public void rejectsSyntaxErrorNamingItsLine() throws Exception {
		try {
			parse("src/test/resources/app/core/SYNTAX-ERROR-MIB.txt");
			fail("a MIB without '::=' before its OID value was accepted");
		} catch (ParserLogException e) {
			ParseException error = e.getError(0);
			assertEquals(13, error.getLine());
			assertTrue(error.getMessage(), error.getMessage().contains("line 13"));
		}
	}
}
