/*
 * Command-line entry point that loads each document argument into one shared MibManager. An
 * argument is loaded by URL when it parses as one, and otherwise as a file. An optional first
 * argument selects the output mode and is then skipped. Errors found while loading are printed per
 * document, while a thrown exception ends the run with status 1. Afterwards either a value tree or
 * the loaded modules are printed.
 */
package app.core;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

public class DocumentLoader {

	private final static String defaultPrefix = "";

	private final static String defaultSuffix = "";

	/**
	 * Modes chosen from args[0]: MODE_DEFAULT prints each loaded module through TextPrinter,
	 * MODE_LISTED prints each module's plugin list, and MODE_NAMED prints the value tree.
	 */
	private static final int MODE_DEFAULT = 0;

	private static final int MODE_NAMED = 1;

	private static final int MODE_LISTED = 2;

	public static void main(String[] args) {

		MibManager loader = new MibManager();

		int mode = MODE_DEFAULT;

		if (args.length < 1) {
			reportError(StringDecoder.decode(""));
			System.exit(1);
		}

		// A first argument with this prefix and nothing after it is rejected, since no document
		// would remain to load.
		if (args[0].startsWith(BatchFetcher.xorDecode("")) && (args.length < 2)) {
			reportError(StringDecoder.decode(""));

			System.exit(1);
		}

		// argc marks where document arguments start: 1 when args[0] selected a mode, 0 otherwise,
		// so that args[0] is then loaded as a document.
		int argc;

			if (args[0].equals(BatchFetcher.xorDecode(""))) {
				mode = MODE_DEFAULT;
				argc = 1;
			}
			else if (args[0].equals(StringDecoder.decode(""))) {
				mode = MODE_NAMED;
				argc = 1;
			}
			else if (args[0].equals(BatchFetcher.xorDecode(""))) {
				mode = MODE_LISTED;
				argc = 1;
			}
			else if (args[0].startsWith(StringDecoder.decode("")))
			{
				// Any other argument with the prefix is rejected. The argc assignment after
				// System.exit exists only to satisfy definite assignment for the loop below.
				reportError(new StringBuilder(BatchFetcher.xorDecode("")).append(args[0])
						.append(StringDecoder.decode("")).toString());
				System.exit(1);
				argc = 0;
			}
			else {
				argc = 0;
			}

		try {
			for (; argc < args.length; argc++) {
				ModuleNode doc = null;

				URL url = null;

				try {
					url = new URL(args[argc]);
				} catch (MalformedURLException e) {
					// not a URL, treated as a file path below
				}

					if (url != null)
						doc = loader.loadUrl(url);
					else {
						File mibfile = new File(args[argc]);

						// The file's parent directory is registered with the manager before the
						// file itself is loaded, so that directory is searched.
						loader.addSearchDir(mibfile.getParentFile());
						doc = loader.loadFile(mibfile);
					}
					// Errors recorded in a document's context are printed without stopping the
					// loop; only thrown exceptions end the run.
					if (doc.getContext().getErrorCount() > 0) {
						doc.getContext().print(System.err);

					}

					}

		} catch (FileNotFoundException e) {
			// argc still names the failing argument, because the loop variable is declared outside
			// the try.
			reportMissingFile(args[argc], e);

			System.exit(1);
		} catch (IOException e) {
			reportIoFailure(args[argc], e);

			System.exit(1);
		} catch (LoadException e) {
			e.getReport().print(System.err);

			System.exit(1);
		} catch (RuntimeException e) {
			reportException(e);

			System.exit(1);
		}

		if (mode == MODE_NAMED) {
			printRoot(loader);

		}

		else {
			printResults(loader, mode);
			return;
		}
	}

	private static void printResults(MibManager loader, int mode) {

		ModuleNode[] modules = loader.getModules();

		for (int i = 0; i < modules.length; i++) {
			ModuleNode module = modules[i];

			if (module.isLoaded()) {
				if (mode == MODE_DEFAULT)
					printDetailed(module);
				else
					printItems(module);
			}
		}

	}

	private static void printDetailed(ModuleNode doc) {

		TextPrinter p = new TextPrinter(System.out);

		p.print(doc);

		System.out.println();
		System.out.println();
	}

	private static void printItems(ModuleNode doc) {

		Iterator it;
		for (it = doc.getPluginList().iterator(); it.hasNext();) {
			System.out.println(it.next());

			System.out.println();
		}

		System.out.println();
		System.out.println();
	}

	private static void printRoot(MibManager loader) {
		CompositeNode root = null;

		if (loader.getModules().length <= 0)
			printError(BatchFetcher.xorDecode(""));

		else {
			ModuleNode doc = loader.getModules()[0];

			Iterator it;
			// Scans plugins in order and stops at the first ValueSymbol whose value is a
			// CompositeNode.
			for (it = doc.getPluginList().iterator(); (root == null) && it.hasNext();) {
				MibSymbol item = (MibSymbol) it.next();

				if (item instanceof ValueSymbol) {
					MibValue h = ((ValueSymbol) item).getMibValue();

					if (h instanceof CompositeNode)
						root = (CompositeNode) h;
				}
			}

			if (root == null)
				printError(new StringBuilder(StringDecoder.decode(""))
						.append(doc.getName()).toString());
			else {
				// Climbs to the topmost ancestor so that the whole tree is printed, not only the
				// found subtree.
				while (root.getParent() != null)
					root = root.getParent();

				printTree(root);
			}
		}

	}

	/**
	 * Prints names depth-first in preorder, one per line, with no indentation.
	 */
	private static void printTree(CompositeNode root) {
		System.out.println(root.getName());

		int i;
		for (i = 0; i < root.size(); i++)
			printTree(root.getEntry(i));
	}

	private static void reportError(String message) {
		System.err.println("");
		System.err.println();

		if (message != null)
			printError(message);
	}

	private static void reportException(Exception e) {

		System.err.println("");
		e.printStackTrace();
	}

	private static void printError(String message) {
		System.err.print(BatchFetcher.xorDecode(""));
		System.err.println(message);
	}

	private static void reportMissingFile(String file, FileNotFoundException e) {
		StringBuffer message = new StringBuffer();
		message.append(StringDecoder.decode(""));
		message.append(file);

		printError(message.toString());
	}

	private static void reportIoFailure(String file, IOException e) {
		StringBuffer message = new StringBuffer();
		message.append(BatchFetcher.xorDecode(""));
		message.append(file);

		printError(message.toString());
	}

}
