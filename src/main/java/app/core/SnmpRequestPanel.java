/*
 * Builds a Swing panel where the user enters a target host, port and credentials, names an item,
 * runs get, get-next, walk or set requests, and reads their text output. Each button handler calls
 * createTask, which checks the port, builds an SnmpSession for the current mode and wraps it with
 * a NamedEntry in an SnmpRequestTask. Document listeners on the host, port and selected-name
 * fields re-run updateControls, so the buttons follow the input. The panel passes itself to each
 * task, and appendOutput, clearOutput, cancelRequest and setSelectedProfile all lock on the
 * panel's own monitor.
 */
package app.core;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;


/**
 * One set of input components is reused by both field layouts, so switching mode only rearranges
 * them and any typed values are kept.
 */
public class SnmpRequestPanel extends JPanel {

  /**
   * Shared padding for every cell of the field grid: 2 pixels above and below, 5 on each side.
   */
  private static final Insets margins = new Insets(2, 5, 2, 5);

  /**
   * Owner window that supplies the selected tree node, parents the error dialogs and receives busy
   * and status updates. It must be set before buildLayout runs, because updateControls reads the
   * selected node.
   */
  private MainFrame frame;
  /**
   * Chooses the session kind in createTask: 1 builds a v2c session, 2 a v1 session, and anything
   * else a v3 session. setMode also picks the layout from it.
   */
  private int mode = 1;
  /**
   * Handed unchanged to every SnmpRequestTask that createTask builds.
   */
  private boolean saveEnabled = true;
  /**
   * When true, updateControls disables the selected-name field and the Get, Get Next, Walk and Set
   * buttons.
   */
  private boolean readOnly = false;

  /**
   * Only doWalk stores its task here, so Cancel can reach walks only. setSelectedProfile(null)
   * clears it under the panel lock.
   */
  private SnmpRequestTask pendingTask = null;


  /**
   * Holds the credential and target fields. layoutSimpleFields or layoutFullFields empties it and
   * fills it again.
   */
  private JPanel fieldPanel = new JPanel();

  private JLabel hostLabel = new JLabel(Labels.localize(ModelEvent.decodeText("")));
  /**
   * Non-empty text here and in portField is required before any request button is enabled.
   */
  public JTextField hostField = new JTextField("");

  private JLabel portLabel = new JLabel(Labels.localize(StringDecoder.decode("")));
  public JTextField portField = new JTextField();

  private JLabel passwordLabel = new JLabel(ModelEvent.decodeText(""));
  /**
   * Read for get, get-next and walk in modes 1 and 2. A set reads altPasswordField instead.
   */
  public JPasswordField passwordField = new JPasswordField("");

  private JLabel altPasswordLabel = new JLabel(StringDecoder.decode(""));
  public JPasswordField altPasswordField = new JPasswordField("");

  private JLabel userNameLabel = new JLabel(ModelEvent.decodeText(""));
  private JTextField userNameField = new JTextField("");

  private JLabel securityNameLabel = new JLabel(StringDecoder.decode(""));
  private JTextField securityNameField = new JTextField("");

  private JLabel contextLabel = new JLabel(ModelEvent.decodeText(""));
  private JTextField contextField = new JTextField("");

  private JLabel authProtocolLabel = new JLabel(StringDecoder.decode(""));
  /**
   * Index 0 means no authentication: updateAuthFields then disables the auth password and privacy
   * controls, and createTask builds no authentication pair.
   */
  private JComboBox authProtocolBox = new JComboBox();
  private JLabel authPasswordLabel = new JLabel(ModelEvent.decodeText(""));
  private JPasswordField authPasswordField = new JPasswordField("");

  private JLabel privProtocolLabel = new JLabel(StringDecoder.decode(""));
  /**
   * Index 0 means no privacy. It can only be changed while an authentication protocol other than
   * index 0 is chosen.
   */
  private JComboBox privProtocolBox = new JComboBox();
  private JLabel privPasswordLabel = new JLabel(ModelEvent.decodeText(""));
  private JPasswordField privPasswordField = new JPasswordField("");

  private JLabel selectedNameLabel = new JLabel(StringDecoder.decode(""));
  /**
   * Holds the name sent in each request's NamedEntry. While it is empty, Get, Get Next and Walk
   * stay disabled.
   */
  private JTextField selectedNameField = new JTextField();

  private JLabel extraLabel = new JLabel(Labels.localize(ModelEvent.decodeText("")));
  /**
   * Text passed with the selected item's syntax when building a set request. It is editable only
   * while Set is enabled.
   */
  private JTextField extraField = new JTextField();

  /**
   * Read-only result log that appendOutput adds to and clearOutput wipes.
   */
  private JTextArea outputArea = new JTextArea();


  private JButton getButton =
    new JButton(Labels.localize(StringDecoder.decode("")));
  private JButton getNextButton =
    new JButton(Labels.localize(ModelEvent.decodeText("")));
  private JButton walkButton =
    new JButton(Labels.localize(StringDecoder.decode("")));
  private JButton setButton =
    new JButton(Labels.localize(ModelEvent.decodeText("")));

  private JButton cancelButton =
    new JButton(Labels.localize(StringDecoder.decode("")));
  private JButton clearButton =
    new JButton(Labels.localize(ModelEvent.decodeText("")));


  /**
   * The frame is stored first because buildLayout ends up calling updateControls, which asks the
   * frame for its selected node.
   */
  public SnmpRequestPanel(MainFrame frame) {
    this.frame = frame;

    buildLayout();
  }

  /**
   * Assembles the panel in a fixed order: combo contents and label links, the simple field layout,
   * the three outer rows, then the listeners. The listeners are attached last, so filling the port
   * field and adding combo items cause no updates while the panel is being built.
   */
  private void buildLayout() {
    setLayout(new GridBagLayout());

    fieldPanel.setLayout(new GridBagLayout());
    // Fills in the port before the document listeners exist. The first button state therefore
    // comes from the updateControls call at the end of createButtonPanel.
    portField.setText(String.valueOf(161));
    // Item order matters: index 0 in each box is the choice that switches the feature off, which
    // updateAuthFields, updatePrivFields and createTask all test.
    authProtocolBox.addItem(StringDecoder.decode(""));
    authProtocolBox.addItem("");
    authProtocolBox.addItem("");
    privProtocolBox.addItem(ModelEvent.decodeText(""));
    privProtocolBox.addItem("");

    // Links each label to its field for keyboard mnemonics and accessibility.
    hostLabel.setLabelFor(hostField);
    portLabel.setLabelFor(portField);
    passwordLabel.setLabelFor(passwordField);
    altPasswordLabel.setLabelFor(altPasswordField);
    userNameLabel.setLabelFor(userNameField);
    securityNameLabel.setLabelFor(securityNameField);
    contextLabel.setLabelFor(contextField);
    authProtocolLabel.setLabelFor(authProtocolBox);
    authPasswordLabel.setLabelFor(authPasswordField);
    privProtocolLabel.setLabelFor(privProtocolBox);
    privPasswordLabel.setLabelFor(privPasswordField);
    selectedNameLabel.setLabelFor(selectedNameField);
    extraLabel.setLabelFor(extraField);

    // Starts with the short layout, which matches the initial mode of 1.
    layoutSimpleFields();

    // Row 0 holds the field panel, stretched across the width of the single outer column.
    GridBagConstraints constraints;

    (constraints = new GridBagConstraints()).fill = GridBagConstraints.HORIZONTAL;
    add(fieldPanel, constraints);

    GridBagConstraints constraints1 = new GridBagConstraints();
    // Row 1 holds the buttons at their preferred size, pinned to the left edge.
    constraints1.gridy = 1;
    constraints1.anchor = GridBagConstraints.WEST;
    constraints1.fill = GridBagConstraints.NONE;
    add(createButtonPanel(), constraints1);

    outputArea.setEditable(false);

    GridBagConstraints constraints2 = new GridBagConstraints();
    // Row 2 gives the output area a weight of 1 in both directions, so all spare window space goes
    // to it and it scrolls when the text overflows.
    constraints2.gridy = 2;
    constraints2.weightx = 1;
    constraints2.weighty = 1;
    constraints2.fill = GridBagConstraints.BOTH;
    add(new JScrollPane(outputArea), constraints2);

    // Changing a protocol re-evaluates which password and privacy controls are enabled.
    authProtocolBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateAuthFields();
      }
    });
    privProtocolBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updatePrivFields();
      }
    });
    // Runs once now so the auth password and privacy controls start disabled for the index-0
    // selection.
    updateAuthFields();

    // One listener is shared by the three fields whose text decides the button state. Every
    // insert, remove or attribute change re-runs updateControls.
    DocumentListener l = new DocumentListener() {
      @Override
      public void changedUpdate(DocumentEvent e) {
        updateControls();
      }

      @Override
      public void insertUpdate(DocumentEvent e) {
        updateControls();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        updateControls();
      }
    };
    hostField.getDocument().addDocumentListener(l);
    portField.getDocument().addDocumentListener(l);
    selectedNameField.getDocument().addDocumentListener(l);
  }

  /**
   * Lays out a four-column grid: host and password on row 1, port and the alternate password on
   * row 2, and a separator on row 3. The selected name and extra text take rows 4 and 5, spanning
   * columns 1 to 3. Columns 1 and 3 both weigh 0.1, so extra width is split equally between the
   * two field columns while the label columns keep their preferred width.
   */
  private void layoutSimpleFields() {
    // Components are removed and re-added rather than recreated, so entered text and selections
    // carry over between layouts.
    fieldPanel.removeAll();
    fieldPanel.invalidate();

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = margins;
    fieldPanel.add(hostLabel, constraints);

    GridBagConstraints constraints1 = new GridBagConstraints();
    constraints1.gridx = 1;
    constraints1.gridy = 1;
    constraints1.weightx = 0.1;
    constraints1.fill = GridBagConstraints.HORIZONTAL;
    constraints1.insets = margins;
    fieldPanel.add(hostField, constraints1);

    GridBagConstraints constraints2 = new GridBagConstraints();
    constraints2.gridx = 2;
    constraints2.gridy = 1;
    constraints2.fill = GridBagConstraints.BOTH;
    constraints2.insets = margins;
    fieldPanel.add(passwordLabel, constraints2);

    GridBagConstraints constraints3 = new GridBagConstraints();
    constraints3.gridx = 3;
    constraints3.gridy = 1;
    constraints3.weightx = 0.1;
    constraints3.fill = GridBagConstraints.HORIZONTAL;
    constraints3.insets = margins;
    fieldPanel.add(passwordField, constraints3);

    GridBagConstraints constraints4 = new GridBagConstraints();
    constraints4.gridy = 2;
    constraints4.fill = GridBagConstraints.BOTH;
    constraints4.insets = margins;
    fieldPanel.add(portLabel, constraints4);

    GridBagConstraints constraints5 = new GridBagConstraints();
    constraints5.gridx = 1;
    constraints5.gridy = 2;
    constraints5.weightx = 0.1;
    constraints5.fill = GridBagConstraints.HORIZONTAL;
    constraints5.insets = margins;
    fieldPanel.add(portField, constraints5);

    GridBagConstraints constraints6 = new GridBagConstraints();
    constraints6.gridx = 2;
    constraints6.gridy = 2;
    constraints6.fill = GridBagConstraints.BOTH;
    constraints6.insets = margins;
    fieldPanel.add(altPasswordLabel, constraints6);

    GridBagConstraints constraints7 = new GridBagConstraints();
    constraints7.gridx = 3;
    constraints7.gridy = 2;
    constraints7.weightx = 0.1;
    constraints7.fill = GridBagConstraints.HORIZONTAL;
    constraints7.insets = margins;
    fieldPanel.add(altPasswordField, constraints7);

    GridBagConstraints constraints8 = new GridBagConstraints();
    constraints8.gridy = 3;
    // The separator spans all four columns, dividing the connection settings from the request
    // target.
    constraints8.gridwidth = 4;
    constraints8.weightx = 0.1;
    constraints8.fill = GridBagConstraints.HORIZONTAL;
    constraints8.insets = margins;
    fieldPanel.add(new JSeparator(), constraints8);

    GridBagConstraints constraints9 = new GridBagConstraints();
    constraints9.gridy = 4;
    constraints9.fill = GridBagConstraints.BOTH;
    constraints9.insets = margins;
    fieldPanel.add(selectedNameLabel, constraints9);

    GridBagConstraints constraints10 = new GridBagConstraints();
    constraints10.gridx = 1;
    constraints10.gridy = 4;
    // A gridwidth of 3 lets the name field cover columns 1 through 3, the whole width to the right
    // of its label.
    constraints10.gridwidth = 3;
    constraints10.weightx = 0.1;
    constraints10.fill = GridBagConstraints.HORIZONTAL;
    constraints10.insets = margins;
    fieldPanel.add(selectedNameField, constraints10);

    GridBagConstraints constraints11 = new GridBagConstraints();
    constraints11.gridy = 5;
    constraints11.fill = GridBagConstraints.BOTH;
    constraints11.insets = margins;
    fieldPanel.add(extraLabel, constraints11);

    GridBagConstraints constraints12 = new GridBagConstraints();
    constraints12.gridx = 1;
    constraints12.gridy = 5;
    constraints12.gridwidth = 3;
    constraints12.weightx = 0.1;
    constraints12.fill = GridBagConstraints.HORIZONTAL;
    constraints12.insets = margins;
    fieldPanel.add(extraField, constraints12);
  }

  /**
   * Uses the same grid with more rows: host and user name, port and security name, context, auth
   * protocol and password, privacy protocol and password, a separator on row 6, then the selected
   * name and extra text on rows 7 and 8. User name and security name weigh 0.2 against 0.1 for
   * column 1, so column 3 takes twice the spare width: with 300 spare pixels, column 1 gets 100
   * and column 3 gets 200.
   */
  private void layoutFullFields() {
    fieldPanel.removeAll();

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = margins;
    fieldPanel.add(hostLabel, constraints);

    GridBagConstraints constraints1 = new GridBagConstraints();
    constraints1.gridx = 1;
    constraints1.gridy = 1;
    constraints1.weightx = 0.1;
    constraints1.fill = GridBagConstraints.HORIZONTAL;
    constraints1.insets = margins;
    fieldPanel.add(hostField, constraints1);

    GridBagConstraints constraints2 = new GridBagConstraints();
    constraints2.gridx = 2;
    constraints2.gridy = 1;
    constraints2.fill = GridBagConstraints.BOTH;
    constraints2.insets = margins;
    fieldPanel.add(userNameLabel, constraints2);

    GridBagConstraints constraints3 = new GridBagConstraints();
    constraints3.gridx = 3;
    constraints3.gridy = 1;
    constraints3.weightx = 0.2;
    constraints3.fill = GridBagConstraints.HORIZONTAL;
    constraints3.insets = margins;
    fieldPanel.add(userNameField, constraints3);

    GridBagConstraints constraints4 = new GridBagConstraints();
    constraints4.gridy = 2;
    constraints4.fill = GridBagConstraints.BOTH;
    constraints4.insets = margins;
    fieldPanel.add(portLabel, constraints4);

    GridBagConstraints constraints5 = new GridBagConstraints();

    constraints5.gridx = 1;
    constraints5.gridy = 2;
    constraints5.weightx = 0.1;
    constraints5.fill = GridBagConstraints.HORIZONTAL;
    constraints5.insets = margins;
    fieldPanel.add(portField, constraints5);

    GridBagConstraints constraints6 = new GridBagConstraints();
    constraints6.gridx = 2;
    constraints6.gridy = 2;
    constraints6.fill = GridBagConstraints.BOTH;
    constraints6.insets = margins;
    fieldPanel.add(securityNameLabel, constraints6);

    GridBagConstraints constraints7 = new GridBagConstraints();
    constraints7.gridx = 3;
    constraints7.gridy = 2;
    constraints7.weightx = 0.2;
    constraints7.fill = GridBagConstraints.HORIZONTAL;
    constraints7.insets = margins;
    fieldPanel.add(securityNameField, constraints7);

    GridBagConstraints constraints8 = new GridBagConstraints();
    constraints8.gridy = 3;
    constraints8.fill = GridBagConstraints.BOTH;
    constraints8.insets = margins;
    fieldPanel.add(contextLabel, constraints8);

    GridBagConstraints constraints9 = new GridBagConstraints();
    constraints9.gridx = 1;
    constraints9.gridy = 3;
    // The context field spans columns 1 to 3 because it has no partner field on its row.
    constraints9.gridwidth = 3;
    constraints9.weightx = 0.1;
    constraints9.fill = GridBagConstraints.HORIZONTAL;
    constraints9.insets = margins;
    fieldPanel.add(contextField, constraints9);

    GridBagConstraints constraints10 = new GridBagConstraints();
    constraints10.gridy = 4;
    constraints10.fill = GridBagConstraints.BOTH;
    constraints10.insets = margins;
    fieldPanel.add(authProtocolLabel, constraints10);

    GridBagConstraints constraints11 = new GridBagConstraints();
    constraints11.gridx = 1;
    constraints11.gridy = 4;
    constraints11.weightx = 0.1;
    constraints11.fill = GridBagConstraints.HORIZONTAL;
    constraints11.insets = margins;
    fieldPanel.add(authProtocolBox, constraints11);

    GridBagConstraints constraints12 = new GridBagConstraints();
    constraints12.gridx = 2;
    constraints12.gridy = 4;
    constraints12.fill = GridBagConstraints.BOTH;
    constraints12.insets = margins;
    fieldPanel.add(authPasswordLabel, constraints12);

    GridBagConstraints constraints13 = new GridBagConstraints();
    constraints13.gridx = 3;
    constraints13.gridy = 4;
    constraints13.weightx = 0.1;
    constraints13.fill = GridBagConstraints.HORIZONTAL;
    constraints13.insets = margins;
    fieldPanel.add(authPasswordField, constraints13);

    GridBagConstraints constraints14 = new GridBagConstraints();
    constraints14.gridy = 5;
    constraints14.fill = GridBagConstraints.BOTH;
    constraints14.insets = margins;
    fieldPanel.add(privProtocolLabel, constraints14);

    GridBagConstraints constraints15 = new GridBagConstraints();
    constraints15.gridx = 1;
    constraints15.gridy = 5;
    constraints15.weightx = 0.1;
    constraints15.fill = GridBagConstraints.HORIZONTAL;
    constraints15.insets = margins;
    fieldPanel.add(privProtocolBox, constraints15);

    GridBagConstraints constraints16 = new GridBagConstraints();
    constraints16.gridx = 2;
    constraints16.gridy = 5;
    constraints16.fill = GridBagConstraints.BOTH;
    constraints16.insets = margins;
    fieldPanel.add(privPasswordLabel, constraints16);

    GridBagConstraints constraints17 = new GridBagConstraints();
    constraints17.gridx = 3;
    constraints17.gridy = 5;
    constraints17.weightx = 0.1;
    constraints17.fill = GridBagConstraints.HORIZONTAL;
    constraints17.insets = margins;
    fieldPanel.add(privPasswordField, constraints17);

    GridBagConstraints constraints18 = new GridBagConstraints();
    constraints18.gridy = 6;
    constraints18.gridwidth = 4;
    constraints18.weightx = 0.1;
    constraints18.fill = GridBagConstraints.HORIZONTAL;
    constraints18.insets = margins;
    fieldPanel.add(new JSeparator(), constraints18);

    GridBagConstraints constraints19 = new GridBagConstraints();
    constraints19.gridy = 7;
    constraints19.fill = GridBagConstraints.BOTH;
    constraints19.insets = margins;
    fieldPanel.add(selectedNameLabel, constraints19);

    GridBagConstraints constraints20 = new GridBagConstraints();
    constraints20.gridx = 1;
    constraints20.gridy = 7;
    constraints20.gridwidth = 3;
    constraints20.weightx = 0.1;
    constraints20.fill = GridBagConstraints.HORIZONTAL;
    constraints20.insets = margins;
    fieldPanel.add(selectedNameField, constraints20);

    GridBagConstraints constraints21 = new GridBagConstraints();
    constraints21.gridy = 8;
    constraints21.fill = GridBagConstraints.BOTH;
    constraints21.insets = margins;
    fieldPanel.add(extraLabel, constraints21);

    GridBagConstraints constraints22 = new GridBagConstraints();
    constraints22.gridx = 1;
    constraints22.gridy = 8;
    constraints22.gridwidth = 3;
    constraints22.weightx = 0.1;
    constraints22.fill = GridBagConstraints.HORIZONTAL;
    constraints22.insets = margins;
    fieldPanel.add(extraField, constraints22);
  }

  /**
   * Wires each button to its handler and returns the panel. updateControls runs at the end, so
   * with the host still empty every button starts disabled.
   */
  private JPanel createButtonPanel() {
    JPanel panel = new JPanel();

    panel.setLayout(new FlowLayout());

    getButton.setToolTipText(Labels.localize(StringDecoder.decode("")));
    getButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doGet();
      }
    });
    panel.add(getButton);

    getNextButton.setToolTipText(Labels.localize(ModelEvent.decodeText("")));
    getNextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doGetNext();
      }
    });
    panel.add(getNextButton);

    walkButton.setToolTipText(Labels.localize(StringDecoder.decode("")));
    walkButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doWalk();
      }
    });
    panel.add(walkButton);

    setButton.setToolTipText(Labels.localize(ModelEvent.decodeText("")));
    setButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doSet();
      }
    });
    panel.add(setButton);


    cancelButton.setToolTipText(Labels.localize(StringDecoder.decode("")));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelRequest();
      }
    });
    panel.add(cancelButton);

    clearButton.setToolTipText(Labels.localize(ModelEvent.decodeText("")));
    clearButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        clearOutput();
      }
    });
    panel.add(clearButton);

    updateControls();

    return panel;
  }

  /**
   * Stores the mode that createTask reads and rebuilds the field grid. validate then lays out the
   * panel again with the new arrangement. A value other than 1, 2 or 3 is stored but leaves the
   * current layout in place.
   */
  public void setMode(int mode) {
    this.mode = mode;

    // Modes 1 and 2 share the short field layout, mode 3 uses the full one.
    switch (mode) {
    case 1:
    case 2:
      layoutSimpleFields();
      break;
    case 3:
      layoutFullFields();
      break;
    }

    validate();
  }

  /**
   * Affects only tasks created afterwards, since each task receives the boolean value when it is
   * built.
   */
  public void setSaveEnabled(boolean saveEnabled) {
    this.saveEnabled = saveEnabled;
  }

  /**
   * Re-runs updateControls at once so the request buttons reflect the new flag.
   */
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;

    updateControls();
  }

  /**
   * Copies the frame's selected node text into the selected-name field, or clears the field when
   * nothing is selected. When the node has a key whose isReady is true, a decoded suffix is
   * appended. Changing the text fires the document listener, so the button state follows.
   */
  public void refreshSelectedName() {
    ItemNode node = frame.getSelectedNode();

    if (node == null) {
      selectedNameField.setText("");
      return;
    }
    if (node.getKey() != null && node.getKey().isReady()) {
      selectedNameField.setText(node.getDataText() +
                                StringDecoder.decode(""));
    } else {
      selectedNameField.setText(node.getDataText());
    }
  }

  /**
   * Asks the frame to select the named node and shows the name only if that call returns normally.
   * Any exception is swallowed and leaves the field unchanged.
   */
  public void setProfileName(String name) {
    try {
      frame.selectNode(name);
      selectedNameField.setText(name);
    }
    catch (Exception e) {
    }
  }

  /**
   * Causes no updateControls call, since extraField has no document listener.
   */
  public void setExtraText(String extra) {
    extraField.setText(extra);
  }

  /**
   * Derives three flags from the input and applies them. host needs the panel not to be read-only
   * and both the host and port to be non-empty. name also needs a non-empty selected name. save
   * also needs a selected node whose entry allows writing. Example: host filled, port 161, name
   * empty and a writable node selected gives host and save true but name false, so Set is enabled
   * while Get, Get Next and Walk stay off.
   */
  public void updateControls() {
    ItemNode node = frame.getSelectedNode();
    ObjectType entry = null;

    if (node != null) {
      entry = node.getEntry();
    }

    boolean host = !readOnly &&
      hostField.getText().length() > 0 &&
      portField.getText().length() > 0;
    boolean name = host &&
                                     selectedNameField.getText().length() > 0;
    boolean save = host && entry != null &&
                                     entry.getAccess().canWrite();

    selectedNameLabel.setEnabled(host);
    selectedNameField.setEnabled(host);

    extraLabel.setEnabled(save);
    // The extra field stays enabled but becomes non-editable when setting is not possible, while
    // its label is greyed out.
    extraField.setEditable(save);

    getButton.setEnabled(name);
    getNextButton.setEnabled(name);
    walkButton.setEnabled(name);
    setButton.setEnabled(save);

    // Cancel reflects pendingTask as it stood at the last updateControls call.
    cancelButton.setEnabled(pendingTask != null);
  }

  /**
   * Enables the auth password and the privacy selector only when an authentication protocol other
   * than index 0 is chosen.
   */
  public void updateAuthFields() {
    boolean auth = authProtocolBox.getSelectedIndex() != 0;

    authPasswordLabel.setEnabled(auth);
    authPasswordField.setEnabled(auth);

    privProtocolLabel.setEnabled(auth);
    privProtocolBox.setEnabled(auth);

    // Turning authentication off also resets privacy, so privacy does not stay selected without
    // authentication when createTask reads the boxes.
    if (!auth) privProtocolBox.setSelectedIndex(0);
  }

  /**
   * Enables the privacy password only when the privacy selection is not index 0.
   */
  public void updatePrivFields() {
    boolean priv = privProtocolBox.getSelectedIndex() != 0;

    privPasswordLabel.setEnabled(priv);
    privPasswordField.setEnabled(priv);
  }

  /**
   * A null profile drops the pending task under the panel lock, clears the frame's busy flag and
   * passes null as the status. A non-null profile sets busy and shows the profile as the status
   * text. The frame calls are made outside the lock.
   */
  public void setSelectedProfile(String profile) {
    synchronized(this) {
      if (profile == null) {
        pendingTask = null;
      }
    }
    frame.setBusy(profile != null);
    frame.setStatus(profile);
  }

  /**
   * createTask returns null after showing an error dialog, so a failed check sends nothing.
   */
  public void doGet() {
    SnmpRequestTask task;

    if ((task = createTask(true)) != null) {
      task.performGet();
    }
  }

  public void doGetNext() {
    SnmpRequestTask task;

    if ((task = createTask(true)) != null) {
      task.performGetNext();
    }
  }

  /**
   * Unlike get and set, the walk task is kept in pendingTask so cancelRequest can reach it. A
   * failed createTask stores null.
   */
  public void doWalk() {
    pendingTask = createTask(true);

    if (pendingTask != null) {
      pendingTask.performWalk();
    }
  }

  /**
   * Passes false so that createTask uses the alternate password and attaches the selected item's
   * syntax and the extra text.
   */
  public void doSet() {
    SnmpRequestTask task;

    if ((task = createTask(false)) != null) {
      task.performSet();
    }
  }

  /**
   * Cancels only the stored walk task, and does nothing when none is pending.
   */
  public void cancelRequest() {
    synchronized(this) {
      if (pendingTask != null) {
        pendingTask.cancel();
      }
    }
  }

  public void clearOutput() {
    synchronized(this) {
      outputArea.setText("");
    }
  }

  /**
   * Moving the caret to the end of the text makes the scroll pane follow the newest output.
   */
  public void appendOutput(String message) {
    synchronized(this) {
      outputArea.append(message);
      outputArea.setCaretPosition(outputArea.getText().length());
    }
  }

  /**
   * Checks the port, collects the credentials for the current mode, opens a session and pairs it
   * with a NamedEntry. It returns null after showing an error dialog when the port is out of range
   * or session creation throws SnmpException. entryOnly is true for get, get-next and walk, and
   * false for set.
   */
  private SnmpRequestTask createTask(boolean entryOnly) {
    String password = null;
    String userName = null;
    String securityName = null;
    String context = null;
    NamedPair authentication = null;
    NamedPair privacy = null;

    String host = hostField.getText();
    String profile = selectedNameField.getText();
    int port;

    // Non-numeric text becomes 0 so that the range check below rejects it. For example, "abc"
    // gives 0 and fails, "70000" parses but is above 65535 and fails, and "162" passes.
    try {
      port = Integer.parseInt(portField.getText());
    }
    catch (NumberFormatException e) {
      port = 0;
    }

    if (!(port > 0 && port < 65536)) {
      // Focus returns to the port field so the user can correct it after closing the dialog.
      portField.requestFocus();

      JOptionPane.showMessageDialog(frame,
        ModelEvent.decodeText(""), StringDecoder.decode(""),
        JOptionPane.ERROR_MESSAGE);

      return null;
    }

    SnmpSession session;
    // Modes 1 and 2 use a single password chosen by the request type. Mode 3 collects the user
    // name, security name, context and the optional auth and privacy pairs.
    if (mode < 3) {
      password = entryOnly ? new String(passwordField.getPassword()) :
                             new String(altPasswordField.getPassword());
    }
    else {
      userName = userNameField.getText();
      securityName = securityNameField.getText();
      context = contextField.getText();

      // A pair is built only when the selection is not index 0. Otherwise the value stays null
      // when it is passed to createV3Session.
      if (authProtocolBox.getSelectedIndex() > 0) {
        String name = authProtocolBox.getSelectedItem().toString();
        String secret = new String(authPasswordField.getPassword());

        authentication = new NamedPair(name, secret);
      }
      if (privProtocolBox.getSelectedIndex() > 0) {
        String protocol = privProtocolBox.getSelectedItem().toString();
        String secret = new String(privPasswordField.getPassword());

        privacy = new NamedPair(protocol, secret);
      }
    }
    try {
      if (mode == 1) {
        session = SnmpSession.createV2cSession(host, port, password);
      }
      else if (mode == 2) {
        session = SnmpSession.createV1Session(host, port, password);
      }
      else {
        session = SnmpSession.createV3Session(host, port, context,
                                              securityName, userName,
                                              authentication, privacy);
      }
    }
    catch (SnmpException e) {
      JOptionPane.showMessageDialog(frame,
                                    e.getMessage(),
                                    Labels.localize(ModelEvent.decodeText("")), JOptionPane.ERROR_MESSAGE);
      return null;
    }
    NamedEntry entry;
    // Read requests carry only the name, while a set also carries the selected node's syntax and
    // the extra text. A selected node with an entry is required here, which updateControls also
    // requires before enabling Set.
    if (entryOnly) {
      entry = new NamedEntry(profile);
    }else {
      ObjectType selected = frame.getSelectedNode().getEntry();
      String extra = extraField.getText();

      entry = new NamedEntry(profile, selected.getSyntax(), extra);
    }
    return new SnmpRequestTask(this, session, entry, saveEnabled);
  }
}
