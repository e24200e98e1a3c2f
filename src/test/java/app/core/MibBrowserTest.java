package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.SnmpMibBrowser;

/** The MIB browser under Xvfb, against snmpd on 127.0.0.1:16161 (src/test/resources/snmpd.conf). */
public class MibBrowserTest {

	/**
	 * Counts the dialogs the dismisser has closed; a test reads it before and after an action to
	 * learn whether that action raised a dialog.
	 */
	static final AtomicInteger dialogs = new AtomicInteger();
	static Process snmpd;
	/**
	 * Kept in a static field so stop can halt the timer after the last test.
	 */
	static javax.swing.Timer dismisser;
	/**
	 * The one browser frame that every test shares, so state a test leaves behind persists unless
	 * reset restores it.
	 */
	static MainFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		// The agent is started before the browser so the browser's first requests find something
		// listening.
		snmpd = startSnmpd();
		// closes each dialog on the event thread, from inside the dialog's own modal loop
		dismisser = new javax.swing.Timer(50, e -> {
			// The isVisible check means a dialog is counted once only, because a disposed dialog
			// is no longer visible on the next tick.
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isVisible()) {
					dialogs.incrementAndGet();
					window.dispose();
				}
			}
		});
		dismisser.start();
		// Same address and port as the host and port fields that reset writes back before each
		// test.
		SNMPTarget target = new SNMPTarget();
		target.nodeIP = "127.0.0.1";
		target.port = 16161;
		target.readCommunity = "public";
		target.writeCommunity = "private";
		// Opening, loading and rebuilding run as one event-thread step; getBrowserFrame is only
		// read after showMibBrowser has created the frame.
		edt(() -> {
			SnmpMibBrowser.showMibBrowser(target, null);
			frame = (MainFrame) SnmpMibBrowser.getBrowserFrame();
			// TEST-MIB is loaded first and NET-SNMP-MIB second;
			// openedMibShowsOidTreeAndDescription expects TEST-MIB on row 0, and
			// removeDropsTheSelectedModule needs the netSnmp nodes to be present.
			frame.loadFile(MibManagerTest.MIBS + "TEST-MIB.txt");
			frame.loadFile(SourceParserTest.NET_SNMP_MIBS + "NET-SNMP-MIB.txt");
			frame.reloadTree();
		});
		// A fixed pause rather than a wait on a condition, so the start-up dialogs have time to be
		// counted before the first test reads the count.
		Thread.sleep(1000);
	}

	/** snmpd on 127.0.0.1:16161 with the project's configuration. */
	static Process startSnmpd() throws Exception {
		// State directory under target, handed to snmpd through SNMP_PERSISTENT_DIR below; mkdirs
		// returning false for an existing directory is ignored.
		File state = new File("target/snmpd");
		state.mkdirs();
		// -f keeps snmpd in the foreground so destroy stops the agent itself, -Lf logs to a file,
		// -C skips the default configuration files so only the -c file applies, and -p writes the
		// pid file.
		ProcessBuilder agent = new ProcessBuilder("snmpd", "-f", "-Lf", "target/snmpd/log", "-C",
				"-c", "src/test/resources/snmpd.conf", "-p", "target/snmpd/pid");
		agent.environment().put("SNMP_PERSISTENT_DIR", state.getAbsolutePath());
		Process process = agent.start();
		// No readiness check follows this pause, so an agent that starts slowly shows up as
		// request timeouts in the tests.
		Thread.sleep(500);
		return process;
	}

	@AfterClass
	public static void stop() throws Exception {
		// The timer is stopped before the agent goes down.
		dismisser.stop();
		snmpd.destroy();
		// waitFor makes sure the agent has exited and released port 16161 before another test
		// class starts its own agent on the same port.
		snmpd.waitFor();
	}

	@Before
	public void reset() throws Exception {
		edt(() -> {
			// Mode 1 is the one the v2c test runs in without selecting a mode; the v1 and v3 tests
			// switch to modes 2 and 3.
			frame.selectMode(1);
			// testName is read-write, and the set test relies on the set button being enabled at
			// the start.
			select("testName");
			// Host and port are restored because badPortAndEmptyHostSendNothing overwrites them.
			frame.detailPanel.hostField.setText("127.0.0.1");
			frame.detailPanel.portField.setText("16161");
			frame.detailPanel.clearOutput();
		});
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so test lambdas can call field, whose
	 * reflection throws them.
	 */
	interface Step {
		void run() throws Exception;
	}

	/** Runs a step on the event thread, as a user's action would. */
	static void edt(Step step) throws Exception {
		// invokeAndWait blocks the calling test thread until the step ends; any throwable from the
		// step, including a failed assertion, comes back wrapped in InvocationTargetException and
		// fails the test.
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Reads a value on the event thread. */
	@SuppressWarnings("unchecked")
	static <T> T read(java.util.concurrent.Callable<T> value) throws Exception {
		// A one-element array lets the lambda hand back its value; the value is read only after
		// invokeAndWait has returned.
		Object[] result = new Object[1];
		edt(() -> result[0] = value.call());
		return (T) result[0];
	}

	/**
	 * getDeclaredField looks only at fields declared in SnmpRequestPanel itself, and the value is
	 * read from the frame's detailPanel.
	 */
	static Object field(String name) throws Exception {
		java.lang.reflect.Field field = SnmpRequestPanel.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(frame.detailPanel);
	}

	static JTree tree() {
		return TreeManager.getInstance().getTree();
	}

	/**
	 * Must run on the event thread, since it expands and selects rows of a live tree.
	 */
	static void select(String name) {
		JTree tree = tree();
		// getRowCount is re-read on each pass, so rows revealed by an expansion are expanded in
		// turn until the whole tree is open.
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		// Every row whose label matches is selected in turn, so when names repeat the last match
		// is the one left selected.
		for (int i = 0; i < tree.getRowCount(); i++) {
			if (tree.getPathForRow(i).getLastPathComponent().toString().equals(name)) {
				tree.setSelectionRow(i);
			}
		}
	}

	/** Clicks a button, then waits for the request's output. */
	static String run(String button, String oid) throws Exception {
		// The OID is set and the button clicked in one event-thread step, so the click sees the
		// new text.
		edt(() -> {
			((JTextField) field("selectedNameField")).setText(oid);
			((JButton) field(button)).doClick();
		});
		JTextArea output = (JTextArea) field("outputArea");
		// Polls every 100 ms, up to 100 times (about 10 s), while the output is empty or cancel is
		// still enabled, which means the request is still running. If nothing ever appears, it
		// falls through and returns whatever is there.
		for (int i = 0; i < 100 && read(() -> output.getText().isEmpty() || ((JButton) field("cancelButton")).isEnabled()); i++) {
			Thread.sleep(100);
		}
		// A further pause for output written after cancel turned disabled.
		Thread.sleep(300);
		// Reading and clearing in one step leaves the area empty, which the next call's poll
		// depends on.
		return read(() -> {
			String text = output.getText();
			frame.detailPanel.clearOutput();
			return text;
		});
	}

	@Test
	public void startShowsWindowAfterTenFailedPreloads() throws Exception {
		// The ten dialogs come from start-up; badPortAndEmptyHostSendNothing raises one more, so
		// this count holds only while no other test has added a dialog yet.
		assertEquals(10, dialogs.get());
		assertTrue(read(() -> frame.isVisible()));
		// three quarters of the screen
		java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Integer division: for example, a 1280 by 1024 screen gives 960 by 768.
		assertEquals(new java.awt.Dimension(screen.width * 3 / 4, screen.height * 3 / 4), read(() -> frame.getSize()));
	}

	@Test
	public void openedMibShowsOidTreeAndDescription() throws Exception {
		assertEquals("TEST-MIB", read(() -> tree().getPathForRow(0).getLastPathComponent().toString()));
		edt(() -> select("testLevel"));
		// testLevel sits under testTable (.2), entry 1, column 2, the same OID that MibManagerTest
		// builds.
		assertEquals("1.3.6.1.4.1.99999.1.2.1.2", read(() -> ((JTextField) field("selectedNameField")).getText()));
		// The description area is found as the view of the scroll pane on the left of the split
		// pane that holds detailPanel, so a layout change breaks this lookup.
		String description = read(() -> ((JTextArea) ((javax.swing.JScrollPane) ((javax.swing.JSplitPane) frame.detailPanel.getParent())
				.getLeftComponent()).getViewport().getView()).getText());
		assertTrue(description, description.contains("The row's level."));
	}

	@Test
	public void removeDropsTheSelectedModule() throws Exception {
		edt(() -> {
			// removeGroup acts on the current selection; selecting testName again afterwards gives
			// later tests a node that still exists, but they run without the NET-SNMP module.
			select("netSnmpObjects");
			frame.removeGroup();
			select("testName");
			for (int i = 0; i < tree().getRowCount(); i++) {
				assertFalse(tree().getPathForRow(i).getLastPathComponent().toString().startsWith("netSnmp"));
			}
		});
	}

	@Test
	public void getGetNextAndWalkInV2c() throws Exception {
		// sysLocation.0, which the assertion expects the agent to report as "test lab".
		assertTrue(run("getButton", "1.3.6.1.2.1.1.6.0").contains("1.3.6.1.2.1.1.6.0 = test lab"));
		// GETNEXT from the object without its .0 suffix returns the first instance beneath it.
		assertTrue(run("getNextButton", "1.3.6.1.2.1.1.6").contains("1.3.6.1.2.1.1.6.0 = test lab"));
		// Walks the system group: it must start at sysDescr.0, include sysName.0, and stop before
		// anything under interfaces (1.3.6.1.2.1.2).
		String walk = run("walkButton", "1.3.6.1.2.1.1");
		assertTrue(walk, walk.startsWith("1.3.6.1.2.1.1.1.0 = "));
		assertTrue(walk, walk.contains("1.3.6.1.2.1.1.5.0 = "));
		assertFalse(walk, walk.contains("1.3.6.1.2.1.2."));
	}

	@Test
	public void setOnWritableObjectThenGetInV1() throws Exception {
		edt(() -> {
			// The value to write is taken from extraField.
			frame.selectMode(2);
			((JTextField) field("extraField")).setText("browser-test");
		});
		// Enabled because reset selected the read-write testName.
		assertTrue(read(() -> ((JButton) field("setButton")).isEnabled()));
		// Writes sysContact.0, and the GET below reads the written value back.
		assertTrue(run("setButton", "1.3.6.1.2.1.1.4.0").contains("1.3.6.1.2.1.1.4.0 = browser-test"));
		assertTrue(run("getButton", "1.3.6.1.2.1.1.4.0").contains("1.3.6.1.2.1.1.4.0 = browser-test"));
		edt(() -> select("testLevel"));
		// testLevel is read-only, so selecting it disables set.
		assertFalse(read(() -> ((JButton) field("setButton")).isEnabled()));
	}

	@Test
	public void walkInV3TakesTheUserNameField() throws Exception {
		edt(() -> {
			frame.selectMode(3);
			((JTextField) field("userNameField")).setText("testuser");
		});
		// isShowing is true only for a shown component in a visible frame, so this checks that
		// mode 3 really displays the field and mode 1 hides it.
		assertTrue(read(() -> ((JTextField) field("userNameField")).isShowing()));
		assertTrue(run("walkButton", "1.3.6.1.2.1.1.5").contains("1.3.6.1.2.1.1.5.0 = "));
		edt(() -> frame.selectMode(1));
		assertFalse(read(() -> ((JTextField) field("userNameField")).isShowing()));
	}

	@Test
	public void cancelStopsWalkAndClearEmptiesOutput() throws Exception {
		// A walk from 1.3.6 covers a large subtree, so it is still running when cancel is clicked
		// 300 ms later.
		edt(() -> {
			((JTextField) field("selectedNameField")).setText("1.3.6");
			((JButton) field("walkButton")).doClick();
		});
		Thread.sleep(300);
		edt(() -> ((JButton) field("cancelButton")).doClick());
		Thread.sleep(1500);
		JTextArea output = (JTextArea) field("outputArea");
		// The line count taken after cancelling must not change over the next second, which shows
		// no more output arrives.
		int lines = read(() -> output.getLineCount());
		Thread.sleep(1000);
		assertEquals(lines, (int) read(() -> output.getLineCount()));
		assertFalse(read(() -> ((JButton) field("cancelButton")).isEnabled()));
		edt(() -> ((JButton) field("clearButton")).doClick());
		assertEquals("", read(() -> output.getText()));
	}

	@Test
	public void badPortAndEmptyHostSendNothing() throws Exception {
		int before = dialogs.get();
		// 70000 is above the highest UDP port (65535): the panel raises one dialog and sends
		// nothing, so run's poll waits its full ten seconds and returns "".
		edt(() -> frame.detailPanel.portField.setText("70000"));
		assertEquals("", run("getButton", "1.3.6.1.2.1.1.5.0"));
		assertEquals(before + 1, dialogs.get());
		edt(() -> {
			frame.detailPanel.portField.setText("16161");
			// The buttons are checked in the same step as the text change, so clearing the host
			// must disable them at once.
			frame.detailPanel.hostField.setText("");
			for (String button : new String[] { "getButton", "walkButton", "setButton" }) {
				assertFalse(button, ((JButton) field(button)).isEnabled());
			}
		});
	}

	@Test
	public void exitHidesTheEmbeddedBrowser() throws Exception {
		// Exiting hides the frame without discarding it: showMibBrowser with null arguments shows
		// the same frame object again, which also leaves it visible for later tests.
		edt(() -> frame.confirmExit());
		assertFalse(read(() -> frame.isVisible()));
		edt(() -> SnmpMibBrowser.showMibBrowser(null, null));
		assertTrue(read(() -> frame.isVisible()));
	}
}
