/*
 * Builds the main Swing window, with a tree on the left, a log area above the request detail panel
 * on the right, and a status label below. Files picked in the chooser are loaded one after another
 * on a background thread through the browser, and the shared tree model is then reloaded; menus
 * are disabled while this runs. Each tree selection change calls refreshDetail, which writes the
 * node's key text into the log area and notifies the detail panel. Closing the window either ends
 * the process or hides the browser, depending on MibBrowser.started. detailPanel exists only after
 * the constructor has run buildUi.
 */
package app.core;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;


/**
 * The application main window.
 *<p>
 * The browser uses <b>java swing</b>
 * for user interaction.
 */

public class MainFrame extends JFrame {
	/**
	 * Receives added files and paths and group removals; it is set once in the constructor.
	 */
	private MibBrowser browser; 

	private JMenuBar menuBar = new JMenuBar();
	/**
	 * The three mode items behave as one choice, because selectMode clears all of them and then
	 * re-checks one.
	 */
	private JCheckBoxMenuItem mode1Item = new JCheckBoxMenuItem(StringDecoder.decode(""));
	private JCheckBoxMenuItem mode2Item = new JCheckBoxMenuItem(StringDecoder.decode(""));
	private JCheckBoxMenuItem mode3Item = new JCheckBoxMenuItem(StringDecoder.decode(""));

	/**
	 * refreshDetail replaces its text with the selected node's key text, the load methods append
	 * LoadException stack traces to it, and openFiles clears it before loading.
	 */
	private JTextArea logArea = new JTextArea();
	private JLabel statusLabel = new JLabel(Labels.localize(StringDecoder.decode("")));

	private JTree fileTree = null;
	/**
	 * Stays null until buildUi creates it, and setBusy, selectMode, setDetailEnabled and
	 * refreshDetail all dereference it.
	 */
	public SnmpRequestPanel detailPanel = null;

	/**
	 * This is the chooser's starting folder. It is replaced by the system property value when that
	 * is set, and after each open by the folder of the first chosen file.
	 */
	private File currentDir = new File("");

	public MainFrame(MibBrowser browser) {
		super();
		this.browser = browser;
		// If the property is absent, the File built in the field initializer is kept.
		String curDirName = System.getProperties().getProperty(StringDecoder.decode(""));
		if (curDirName != null) {
			currentDir = new File(curDirName);
		}
		buildUi();
	}

	private void buildUi() {
		Rectangle bounds = new Rectangle();
		JSplitPane mainSplitPane = new JSplitPane();
		JSplitPane treeSplitPane = new JSplitPane();
		
		this.setTitle(Labels.localize(StringDecoder.decode("")));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The window takes 75% of each screen dimension, so a 1920x1080 screen gives 1440x810.
		bounds.width = (int) (screenSize.width * 0.75);
		bounds.height = (int) (screenSize.height * 0.75);
		bounds.x = (screenSize.width - bounds.width) / 2;
		bounds.y = (screenSize.height - bounds.height) / 2;
		setSize(bounds.width, bounds.height);

		this.setJMenuBar(menuBar);
		buildMenus();

		getContentPane().setLayout(new GridBagLayout());
		// The tree side gets 35% of the window width, which is 504 px for a 1440 px window.
		mainSplitPane.setDividerLocation((int)(bounds.width * 0.35));
		GridBagConstraints cons = new GridBagConstraints();
		// The full weights let the split pane take all spare space, while the status row at gridy
		// 1 keeps default weights and its preferred height.
		cons.weightx = 1.0;
		cons.weighty = 1.0;
		cons.fill = GridBagConstraints.BOTH;
		this.getContentPane().add(mainSplitPane,cons);

		cons = new GridBagConstraints();
		cons.gridy = 1;
		cons.fill = GridBagConstraints.BOTH;
		cons.insets = new Insets(2,5,2,5);
		this.getContentPane().add(statusLabel,cons);

		// The tree comes from the TreeManager singleton, so reloadTree and selectNode work on the
		// model that TreeManager fills.
		fileTree = TreeManager.getInstance().getTree();
		fileTree.addTreeSelectionListener(
			new TreeSelectionListener(){
				public void valueChanged(TreeSelectionEvent e) {
					refreshDetail();
				}
			} 
		);

		mainSplitPane.setLeftComponent(new JScrollPane(fileTree));

		treeSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// In a vertical split the left component is the top one, so the log area gets 40% of the
		// height, or 324 px for 810.
		treeSplitPane.setDividerLocation((int)(bounds.height * 0.4));
		treeSplitPane.setOneTouchExpandable(true);

		logArea.setEditable(false);
		treeSplitPane.setLeftComponent(new JScrollPane(logArea));

		detailPanel = new SnmpRequestPanel(this);
		treeSplitPane.setRightComponent(detailPanel);
		mainSplitPane.setRightComponent(treeSplitPane);

		// With DO_NOTHING_ON_CLOSE the frame is not disposed on close, and the listener below
		// sends every close through confirmExit.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					MainFrame.this.confirmExit();
				}
			}
		);
		// centerWindow also makes the frame visible, so it has to be the last step of building.
		centerWindow(this);
	}

	/** Centers the specified window on the screen. */
	public static void centerWindow(Window window) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = window.getSize();
		// Clamping keeps both offsets at zero or above, so an oversized window is placed at the
		// screen origin.
		if (windowSize.height > screenSize.height) {
			windowSize.height = screenSize.height;
		}

		if (windowSize.width > screenSize.width) {
			windowSize.width = screenSize.width;
		}

		window.setLocation((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2);
		window.setVisible(true);
	}

	private void buildMenus() {
		JMenu menu = new JMenu(Labels.localize(StringDecoder.decode("")));
		JMenuItem item;

		item = new JMenuItem(Labels.localize(StringDecoder.decode("")));
		item.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MainFrame.this.openFiles();					
			}
		});
		menu.add(item);

		item = new JMenuItem(Labels.localize(StringDecoder.decode("")));
		item.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MainFrame.this.removeGroup();					
			}
		});
		menu.add(item);

		menu.addSeparator();

		item = new JMenuItem(Labels.localize(StringDecoder.decode("")));
		item.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					MainFrame.this.confirmExit();
				}
			}
		);
		menu.add(item);
		menuBar.add(menu);

		menu = new JMenu("");
		// Only the check mark is set here, and detailPanel.setMode is not called until the user
		// picks a mode.
		mode1Item.setSelected(true);
		mode1Item.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					MainFrame.this.selectMode(1);
				}
			}
		);
		menu.add(mode1Item);

		mode2Item.setSelected(false);
		mode2Item.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					MainFrame.this.selectMode(2);
				}
			}
		);
		menu.add(mode2Item);

		mode3Item.setSelected(false);
		mode3Item.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					MainFrame.this.selectMode(3);
				}
			}
		);
		menu.add(mode3Item);
		menu.addSeparator();

		// Starts checked, and each toggle passes the new checked state to setDetailEnabled.
		JCheckBoxMenuItem check = new JCheckBoxMenuItem(StringDecoder.decode(""));
		check.setSelected(true);
		check.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					JCheckBoxMenuItem source = (JCheckBoxMenuItem)e.getSource();
					MainFrame.this.setDetailEnabled(source.isSelected());
				}
			}
		);
		menu.add(check);
		menuBar.add(menu);

		// this menu is built but not added to the menu bar
		menu = new JMenu(StringDecoder.decode(""));
		item = new JMenuItem(StringDecoder.decode(""));
		item.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					MainFrame.this.showAbout();
				}
			}
		);
		menu.add(item);

        item = new JMenuItem(StringDecoder.decode(""));
        item.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    MainFrame.this.showSettings();
                }
        });
        menu.add(item);
    }

	/**
	 * Exits the application if the browser was started on its own,
	 * otherwise hides the browser.
	 */
	public void confirmExit() {

		// A true static flag ends the JVM with status 0. Otherwise only the shared browser
		// instance is hidden and the process keeps running.
		if (MibBrowser.started){
			System.exit(0);
		} else {
			MibBrowser.getInstance().hide();
		}
		return;
	}

	/** 
	 * Sets the busy state.
	 * @param busy whether the window is busy; menus are disabled while busy
	 */
	public void setBusy(boolean busy) {
		// Disables every top-level menu and makes the detail panel read-only, so no new open or
		// removal can start mid-load. setBusy(false) re-enables every menu.
		for(int i = 0; i < menuBar.getMenuCount(); i++) {
			menuBar.getMenu(i).setEnabled(!busy);
		}
		detailPanel.setReadOnly(busy);
	}

	/** Lets the user choose files and loads them in a background thread. */
	public void openFiles(){
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(currentDir);
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			final File[] selectedFiles = chooser.getSelectedFiles();
			if (selectedFiles.length > 0) {
				currentDir = selectedFiles[0].getParentFile();
				logArea.setText("");
				// The instance initializer copies the chosen files into a field, and execute then
				// starts a new thread that runs run().
				new Runnable() {
					private File[] files;
					{
						files = selectedFiles;
					}

					public void execute() {
						if (files.length > 0) {
							new Thread(this).start();
						}
					}

					public void run() {
						// Files load in the order chosen. loadFile reports each failure itself, so
						// one bad file does not stop the rest, and the tree is reloaded once at
						// the end.
						setBusy(true);
						for (int i=0; i<files.length; i++) {
							File file = files[i];
							loadFile(file.toString());
						}
						reloadTree();
						setBusy(false);
					}
				}.execute();
			}
		}
	}

	/** 
	 * Loads the specified file.
	 * @param url the file URL
	 */
	public void loadFile(String url){
		String msg = null;
		// The status text names the file during the call and is reset at the end whatever the
		// outcome.
		setStatus(StringDecoder.decode("") + url + StringDecoder.decode(""));
		try {
			browser.addMibFile(url);
		} catch (FileNotFoundException e) {
			msg = StringDecoder.decode("") + e.getMessage();
		} catch (IOException e) {
			msg = StringDecoder.decode("") + url + 
				StringDecoder.decode("") + e.getMessage();
		} catch (LoadException ex) {
			// The message names only the file, while the full stack trace of the wrapped error
			// goes to the log area.
			msg = StringDecoder.decode("") + url;
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			ex.getError().printStackTrace(new PrintStream(stream));
			logArea.append(stream.toString()); 
		}

		// A dialog appears only when one of the catch blocks set msg, so a successful load shows
		// none.
		if (msg != null) {
			JOptionPane.showMessageDialog(this, msg, StringDecoder.decode(""), JOptionPane.ERROR_MESSAGE);
		}
		setStatus(null);
	}

	/**
	 * Adds the specified path to the browser.
	 * @param path the path
	 */
	public void loadFolder(String path){
		String msg = null;
		setStatus(StringDecoder.decode("") + path + StringDecoder.decode(""));
		try {
			// Follows the same reporting flow as loadFile but goes through addMibUrl, and it does
			// not reload the tree itself.
			browser.addMibUrl(path);
		} catch (FileNotFoundException e) {
			msg = StringDecoder.decode("") + e.getMessage();
		} catch (IOException e) {
			msg = StringDecoder.decode("") + path + 
				StringDecoder.decode("") + e.getMessage();
		} catch (LoadException ex) {
			msg = StringDecoder.decode("") + path;
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			ex.getError().printStackTrace(new PrintStream(stream));
			logArea.append(stream.toString()); 
		}

		if (msg != null) {
			JOptionPane.showMessageDialog(this, msg, StringDecoder.decode(""), JOptionPane.ERROR_MESSAGE);
		}
		setStatus(null);
	}

	/** 
	 * Removes the current group.
	 */
	public void removeGroup(){
		ItemNode node = getSelectedNode();
		if (node == null) {
			return;
		}

		// Climbs to level 1, the root's child, so the whole top-level group holding the selection
		// is removed. A level-3 node climbs twice, and a selected root (level 0) skips the loop.
		while (node.getLevel() > 1) {
			node = (ItemNode) node.getParent();
		}

		browser.removePath(node.getModuleName());
		reloadTree();
	}

	/**
	 * Reloads the file tree.
	 */  
	public void reloadTree() {
		DefaultTreeModel model = (DefaultTreeModel)fileTree.getModel();
		model.reload();
		fileTree.repaint();
	}

	/**
	 * Sets the selected mode to the specified value.
	 * @param mode the new mode
	 */
	public void selectMode(int mode) {
		// All three are cleared first. A mode other than 1 to 3 leaves none checked but is still
		// passed to setMode.
		mode1Item.setSelected(false);
		mode2Item.setSelected(false);
		mode3Item.setSelected(false);
		if (mode == 1) {
			mode1Item.setSelected(true);
		} else if (mode == 2) {
			mode2Item.setSelected(true);
		} else if (mode == 3) {
			mode3Item.setSelected(true);
		}	
		detailPanel.setMode(mode);
	}

	/** 
	 * Enables or disables saving in the detail panel.
	 * @param enabled the new state
	 */
	public void setDetailEnabled(boolean enabled) {
		detailPanel.setSaveEnabled(enabled);
	}
	
	/** 
	 * Returns the selected tree node.
	 * @return ItemNode the tree node
	 */
	public ItemNode getSelectedNode(){
		// Returns null when nothing is selected, and the cast expects every tree node to be an
		// ItemNode.
		return (ItemNode)fileTree.getLastSelectedPathComponent();
	}

	/** 
	 * Selects the node with the specified name.
	 * @param nodeName the name of the node
	 */
	public void selectNode(String nodeName){
		// The lookup uses the registry reached from the current selection's key, so with no
		// selection or a keyless node nothing changes.
		ItemNode snde = getSelectedNode();
		if(snde == null || snde.getKey() == null) {
			return;
		}
		ValueSymbol key = snde.getKey().getRegistry().findNearestNode(nodeName);
		// When no nearest node is found, the old selection is cleared rather than kept.
		if(key == null){
			fileTree.clearSelection();
			return;
		}
		ItemNode selectedNode = TreeManager.getInstance().getNode(key);
		// The path is expanded and scrolled into view before it is selected, so the chosen node
		// ends up visible.
		TreePath path = new TreePath(selectedNode.getPath());
		fileTree.expandPath(path);
		fileTree.scrollPathToVisible(path);
		fileTree.setSelectionPath(path);
		fileTree.repaint();
	}

	/** 
	 * Sets the status bar text.
	 * @param text the status text
	 */
	public void setStatus(String text){
		if(text != null){
			statusLabel.setText(text);
		} else {
			// Passing null puts back the localized default text.
			statusLabel.setText(Labels.localize(StringDecoder.decode("")));
		}
	}

	/** Shows the settings dialog. */
	public void showSettings() {
		new SettingsDialog(this).setVisible(true);
	}

	/** Shows the about dialog. */
	public void showAbout(){
		new AboutDialog(this).setVisible(true);
	}

	/** Refreshes the node selection. */
	public void refreshDetail() {
		ItemNode node = getSelectedNode();
		if (node == null) {
			// A cleared selection also fires the listener, and in that case the log area is
			// emptied.
			logArea.setText("");
		} else {
			logArea.setText(node.getKeyText());
			// Moving the caret to the start makes the scroll pane show the top of long text.
			logArea.setCaretPosition(0);
		}
		// The detail panel is notified both when a node is selected and when the selection is
		// cleared.
		detailPanel.refreshSelectedName();
	}

} // class MainFrame
