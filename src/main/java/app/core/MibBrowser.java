/*
 * Keeps one browser per process. The browser owns the main window and the list of module names
 * that are already loaded. On construction it loads a fixed set of folders while the window shows
 * as busy, then rebuilds the tree once. show fills the connection fields from an SNMP target and
 * loads any extra folders. addMibFile and addMibUrl parse a module through TreeManager and
 * register it only if its name is not yet listed. removePath drops a name only when TreeManager
 * confirms that the group was removed.
 */
package app.core;

import com.zallelix.common.snmp.SNMPTarget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.UIManager;



public class MibBrowser {

	public MainFrame dialog = null;

	/**
	 * Holds the module names returned by getName, which are the same strings addMibFile, addMibUrl
	 * and removePath compare against.
	 */
	private ArrayList loadedPaths;

	private MibBrowser() {
		loadedPaths = new ArrayList();

		dialog = new MainFrame(this);
		dialog.setBusy(true);

		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));
		dialog.loadFolder(StringDecoder.decode(""));

		// The tree is rebuilt once, after all the folders are loaded, rather than after each
		// folder.
		dialog.reloadTree();
		dialog.setBusy(false);
	}

	public void reload() {
		dialog.reloadTree();
	}

	private static MibBrowser instance = null;

	public static MibBrowser getInstance() {
		// Created on the first call; every later call returns the same instance and does not
		// reload the folders.
		if (instance == null)
			instance = new MibBrowser();
		return instance;
	}

	public void show(SNMPTarget ownerObj, String[] importFolder) {
		dialog.setVisible(true);

		// A null target leaves the connection fields as they are.
		if (ownerObj != null) {
			dialog.detailPanel.portField.setText(ownerObj.port + "");
			dialog.detailPanel.hostField.setText(ownerObj.nodeIP);
			dialog.detailPanel.passwordField.setText(ownerObj.readCommunity);
			dialog.detailPanel.altPasswordField.setText(ownerObj.writeCommunity);
		}

		// Folders loaded here are not followed by reloadTree.
		if (importFolder != null) {
			for (int i = 0, Size = importFolder.length; i < Size; i++) {
				dialog.loadFolder(importFolder[i]);
			}
		}
	}

	public void hide() {
		dialog.setVisible(false);
	}

	public static void main(String[] args) {
		try {
			String laf = UIManager.getSystemLookAndFeelClassName();
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
			e.printStackTrace();
		}

		getInstance().show(null, null);

		// Set only after the window has been shown.
		started = true;
	}

	public static boolean started = false;

	public void addMibFile(String File) throws IOException, LoadException {
		TreeManager treeManager = TreeManager.getInstance();

		// The module is parsed before the duplicate check, so a module whose name is already
		// listed is still read and then discarded.
		ModuleNode moduleNode = treeManager.loadFile(new File(File));

		for (int i = 0, size = loadedPaths.size(); i < size; i++) {
			if (moduleNode.getName().equals((String) loadedPaths.get(i))) {
				return;
			}

		}

		treeManager.addDocument(moduleNode);
		loadedPaths.add(moduleNode.getName());
	}

	public void addMibUrl(String URL) throws IOException, LoadException {
		TreeManager treeManager = TreeManager.getInstance();

		ModuleNode moduleNode = treeManager.loadText(URL);

		for (int i = 0, size = loadedPaths.size(); i < size; i++) {
			if (moduleNode.getName().equals((String) loadedPaths.get(i))) {
				return;
			}

		}

		treeManager.addDocument(moduleNode);
		loadedPaths.add(moduleNode.getName());
	}

	public void removePath(String Path) {
		for (int i = 0, size = loadedPaths.size(); i < size; i++) {
			if (Path.equals((String) loadedPaths.get(i))) {
				TreeManager treeManager = TreeManager.getInstance();
				// If removeGroup returns false the name stays in the list, so the same path can be
				// removed again later.
				if (treeManager.removeGroup(Path)) {
					loadedPaths.remove(i);
				}
				return;
			}
		}
	}

}
