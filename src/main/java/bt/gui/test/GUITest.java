/*
 * Builds a demo window that shows Swing components under a skinnable look and feel, spread over
 * tabs for text fields, buttons, an empty list panel, menus and miscellaneous widgets. main
 * collects the skin location from the first argument or a built-in path and constructs the test
 * with a Hungarian locale. The constructor must create the SkinManager before installing the look
 * and feel and building the frame, because the panel builders and frame setup fetch icons and
 * settings from it. ButtonListener is shared by the first three buttons: the toggle enables or
 * disables the others, one button switches look and feel at runtime, and the icon button runs a
 * progress dialog driven by a background thread.
 */
package bt.gui.test;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui.comp.Rollup;
import bt.gui.dialog.progress.ProgressDialog;
import bt.gui.plaf.SkinLookAndFeel;
import bt.gui.skinmanager.SkinLocationFileImpl;
import bt.gui.skinmanager.SkinLocations;
import bt.gui.skinmanager.SkinManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** Test class for GUI
 * 
 */
public class GUITest {
	/** Global frame for indirect usages. Use with caution */
	protected JFrame frame;
	
	/* Global skin manager */
	public SkinManager skinManager;
	
	/** Button listener class */
	public class ButtonListener implements ActionListener {
		/**
		 * Every event is printed, then dispatched by comparing the source with the button fields
		 * set in createButtonPanel.
		 */
		public void actionPerformed(ActionEvent e) {
			System.out.println(e);
			
			// If it comes from the edButton
			if (e.getSource() == edButton) {
				// Enable/disable other buttons
				boolean enabled = !edButton.isSelected();
				// While the toggle is selected, all five other buttons are disabled; deselecting
				// it enables them again.
				tbButton.setEnabled(enabled);
				ibButton.setEnabled(enabled);
				ttbButton.setEnabled(enabled);
				rbButton.setEnabled(enabled);
				cbButton.setEnabled(enabled);			
				
			// If it gets event from tbButton
			} else if (e.getSource() == tbButton) {
			    try {
			        System.out.println(UIManager.getLookAndFeel().getID() + ": " + UIManager.getLookAndFeel());
			        
	                // A look and feel whose ID is "Skinable" is swapped for Metal; any other one
	                // is replaced by a new SkinLookAndFeel built over the shared skinManager, so
	                // repeated clicks alternate between the two.
	                if (UIManager.getLookAndFeel().getID().equals("Skinable")) {
	                    UIManager.setLookAndFeel(MetalLookAndFeel.class.getName());
	                } else {
	                    UIManager.setLookAndFeel(new SkinLookAndFeel(skinManager));
	                }
	                // Components already built keep their old UI delegates until the tree is
	                // refreshed; only this frame is refreshed.
	                SwingUtilities.updateComponentTreeUI(frame);

			        

    	        } catch(Exception ex) {
    		        // A failed switch is only printed, and the current look and feel stays in
    		        // place.
    		        ex.printStackTrace();
    	        }

    	    // If it gets event from ibButton
            } else if (e.getSource() == ibButton) {
                // The message box is modal, so the progress dialog is created only after it is
                // dismissed.
                JOptionPane.showMessageDialog(frame,"HELLO");
                
                // The field acts as a guard: while a dialog is running, further clicks do nothing,
                // until the worker thread clears it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(frame,"Saving",locale,
                        ProgressDialog.AFTER_FINISH.ENABLE_CLOSE_BUTTON
                    );
                    // The worker is started before the modal call below, because that call blocks;
                    // the worker waits on waitForReady before it drives the dialog.
                    new Thread() {
                        public void run() {
                            progressDialog.waitForReady();
                            progressDialog.start(-1);
                            try {
                                // Six steps, each a 2-second pause followed by currentFinished,
                                // take about 12 seconds in all.
                                for (int i=0; i < 6; i++) {
                                    // Wait for 2 sec (doing the test process)
                                    Thread.sleep(2000);
                                    // Inform the progress dialog, that the current process finished.
                                    progressDialog.currentFinished();
                                }
                            } catch (Exception e) {};
                            // An interruption ends the loop early but still reaches finished().
                            progressDialog.finished();
                            // Clearing the field lets the next click create a fresh dialog.
                            progressDialog = null;
                        }
                    }.start();
                    GUIUtils.startModalDialog(progressDialog);
                }
            }
		}
	}
	
    /** Constructor, inits the frame, startWindowWithSize it
     * @param skinLocations Skin locations
     * @param locale Locale for locale specific stuffs
     */
    public GUITest(SkinLocations skinLocations, Locale locale) throws Exception {
        // The locale is stored first because the progress dialog created from the listener reads
        // it later.
        this.locale = locale;

        // Must come before setLookAndFeel and createFrame, which both depend on skinManager.
        skinManager = new SkinManager(skinLocations);
        
        UIManager.setLookAndFeel(new SkinLookAndFeel(skinManager));

    	// The frame is fully built, with all tabs, before it is shown at 640x480.
    	frame = createFrame();
    	GUIUtils.startWindowWithSize(frame,640,480);
    }

    // GUI test variables
    
    /** Listener for buttons */
    protected ActionListener aListener = new ButtonListener();
	/**
	 * These buttons are shared with ButtonListener; they stay null until createButtonPanel runs.
	 */
	protected JToggleButton edButton;
	protected JButton tbButton;
	protected JButton ibButton;
	protected JToggleButton ttbButton;
	protected JRadioButton rbButton;
	protected JCheckBox cbButton;
	
	/** Locale var */
	protected Locale locale;
	
	/** Progress dialog for tests */
	protected ProgressDialog progressDialog;
	
	/** Creates a panel for buttons */
    public JPanel createButtonPanel() {
    	// Create panel + set empty border 
			JPanel outerPanel = new JPanel(new BorderLayout());
	    	outerPanel.setBorder(new EmptyBorder(10,10,10,10));
	    	
	    // Inner panel - used to align components 
	    	JPanel panel = new JPanel(new GridBagLayout());
	    	// The grid goes in the NORTH slot, so the buttons stay at the top instead of being
	    	// centred vertically.
	    	outerPanel.add(panel,BorderLayout.NORTH);
	    	
	    	// One constraints object is reused for all buttons; raising gridy for each button
	    	// stacks them in a single centred column.
	    	GridBagConstraints constraints = new GridBagConstraints();
	    	constraints.insets = new Insets(2,2,2,2);
	    	constraints.anchor = GridBagConstraints.CENTER;
	    	constraints.fill = GridBagConstraints.NONE;
	    	
	    // Buttons
			edButton = new JToggleButton("ENABLE/DISABLE");
			// Only edButton, tbButton and ibButton get the listener; the remaining three react
			// only to being enabled or disabled.
			edButton.addActionListener(aListener);
			panel.add(edButton,constraints);

			tbButton = new JButton("Change skin");
			tbButton.addActionListener(aListener);
			constraints.gridy = 1;
			panel.add(tbButton,constraints);

			ibButton = new JButton();
			ibButton.addActionListener(aListener);
            // ibButton has no text, only normal, pressed and disabled icons from the skin's
            // ButtonIcons group.
            GUIUtils.setButtonIcons(
                ibButton,
                skinManager.getSimpleIcon("ButtonIcons","icon1-normal",null),
                skinManager.getSimpleIcon("ButtonIcons","icon1-pressed",null),
                skinManager.getSimpleIcon("ButtonIcons","icon1-disabled",null)
            );
			constraints.gridy = 2;
			panel.add(ibButton,constraints);
			
			// Uses the same three icons as ibButton but toggles, and has no listener.
			ttbButton = new JToggleButton();
            GUIUtils.setButtonIcons(
                ttbButton,
                skinManager.getSimpleIcon("ButtonIcons","icon1-normal",null),
                skinManager.getSimpleIcon("ButtonIcons","icon1-pressed",null),
                skinManager.getSimpleIcon("ButtonIcons","icon1-disabled",null)
            );
			constraints.gridy = 3;
			panel.add(ttbButton,constraints);
			
			rbButton = new JRadioButton("Film");
			constraints.gridy = 4;
			panel.add(rbButton,constraints);
			
			cbButton = new JCheckBox("Akarod-e azt, hogy az orangyal?");
			constraints.gridy = 5;
			panel.add(cbButton,constraints);
			
			return outerPanel;		
	}

	/** Creates a panel for text components */
	public JPanel createTextPanel() {
	// Create panel + set empty border 
		JPanel outerPanel = new JPanel(new BorderLayout());
	    outerPanel.setBorder(new EmptyBorder(10,10,10,10));
	    	
	// Inner panel - used to align components 
	    JPanel panel = new JPanel(new GridBagLayout());
	    outerPanel.add(panel,BorderLayout.NORTH);
	    	
	    // Each row puts a label with weightx 0 and no fill next to a field with weightx 1 and
	    // horizontal fill, so the fields take all the extra width; the first row uses the default
	    // gridy.
	    GridBagConstraints constraints = new GridBagConstraints();
	    constraints.insets = new Insets(2,2,2,2);
	    	
	// Login
	    JLabel loginLabel = new JLabel("Login: ");
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
	    constraints.weightx = 0;
	    panel.add(loginLabel,constraints);
	    JTextField login = new JTextField();
	    constraints.fill = GridBagConstraints.HORIZONTAL;
	    constraints.weightx = 1;
	    panel.add(login,constraints);
	    
	// Password
	    JLabel pwdLabel = new JLabel("Password: ");
	    constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
	    constraints.weightx = 0;
	    panel.add(pwdLabel,constraints);
	    JPasswordField pwd = new JPasswordField();
	    constraints.fill = GridBagConstraints.HORIZONTAL;
	    constraints.weightx = 1;
	    panel.add(pwd,constraints);
	
	// MultiLine text field
	    JLabel descLabel = new JLabel("Description: ");
	    constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
	    constraints.weightx = 0;
	    panel.add(descLabel,constraints);
	    // A text area with 5 rows and 0 columns gets its width from the grid fill and scrolls
	    // inside the JScrollPane.
	    JTextArea desc = new JTextArea(5,0);
	    constraints.fill = GridBagConstraints.HORIZONTAL;
	    constraints.weightx = 1;
	    JScrollPane sp = new JScrollPane(desc);
	    panel.add(sp,constraints);
	    
	// Disabled part of GUI
	    JLabel stateLabel = new JLabel("State: ");
	    // The label and field are disabled so the skin's disabled rendering can be seen.
	    stateLabel.setEnabled(false);
	    constraints.gridy = 3;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
	    constraints.weightx = 0;
	    panel.add(stateLabel,constraints);
	    JTextField state = new JTextField();
	    state.setText("HOLIDAY");
	    state.setEnabled(false);
	    constraints.fill = GridBagConstraints.HORIZONTAL;
	    constraints.weightx = 1;
	    panel.add(state,constraints);
	    
	    return outerPanel;
	}

	/** Creates a panel for list components */
	public JPanel createListPanel() {
	// Create panel + set empty border 
		JPanel panel = new JPanel(new BorderLayout());
			// The list tab has only a border and no components.
			panel.setBorder(new EmptyBorder(10,10,10,10));

		return panel;		
	}

	/** Creates a panel for menu components */
	public JPanel createMenuPanel() {
	// Create panel + set empty border 
		JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(new EmptyBorder(10,10,10,10));

		// Menu
		JMenu submenu = new JMenu("Almenu");
		// The submenu is filled before being added to the popup below.
		submenu.add("item1");
		submenu.add("item2");
		
	// Popup menu
		JPopupMenu popup = new JPopupMenu();
			
		JMenuItem item11 = popup.add("item1");
            // Ctrl+C is registered as the item's accelerator, and the menu shows it next to the
            // item.
            item11.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_DOWN_MASK));
			item11.setIcon(skinManager.getSimpleIcon("ButtonIcons","icon1-normal",null));
			
			popup.add(submenu);				
			popup.add("Valami");
			// A disabled item shows the skin's disabled menu look.
			popup.add("Valami Amerika").setEnabled(false);				

		// Swing shows the popup on the platform's popup trigger anywhere over this panel; nothing
		// else opens it.
		panel.setComponentPopupMenu(popup);
			
		return panel;		
	}

	/** Creates a panel for various components */
	public JPanel createMiscPanel() {
	// Create panel + set empty border 
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EmptyBorder(10,10,10,10));

	// Progress bar
		JProgressBar pb = new JProgressBar(0,10);
		// A value of 6 in the range 0 to 10 shows the bar 60% full.
		pb.getModel().setValue(6);
		// With default GridBag constraints, the bar and the rollup sit side by side in one centred
		// row.
		panel.add(pb);
		
	// Rollup
		Rollup rollup = new Rollup("Rollup",new JTextField(20));
		panel.add(rollup);
		
		return panel;		
	}

	/** Init tabbed pane */
	public void initTabbedPane(JTabbedPane tabPane,JFrame frame) {
		// The order of addTab calls fixes the tab indices; setBackgroundAt(2) below colours the
		// third tab, so it must stay right after that tab is added.
		tabPane.addTab("Sz\ufffdveg",null,createTextPanel(),"Sz\ufffdveg komponensek");
		tabPane.addTab("Gombok",null,createButtonPanel(),"Gomb típusok");
		tabPane.addTab("Lista",null,createListPanel(),"List\ufffdk");
		tabPane.setBackgroundAt(2,new Color(228,212,211));
		tabPane.addTab("Menü",null,createMenuPanel(),"Mindenféle menü");
		tabPane.addTab("Egyéb",null,createMiscPanel(),"Minden egyéb");
	}
	
	/** Create the frame also
	 */
    public JFrame createFrame() {
    	JFrameExt frame = new JFrameExt("Teszt");
        
        // The frame is set up through GUIUtils with the shared skinManager before any content is
        // added.
        GUIUtils.initFrameProperties(frame,true,true,skinManager);

		JTabbedPane tab = new JTabbedPane(SwingConstants.TOP);

		frame.getContentPane().add(tab);
		
		// The tabs are built after the frame exists, when skinManager is ready to supply icons.
		initTabbedPane(tab,frame);

		return frame;    	
    }
	
    /** Test frame */
    public static void main(String[] args) throws Exception {
        // Lists the installed look and feels for reference before the skin is loaded.
        System.out.println(Arrays.toString(UIManager.getInstalledLookAndFeels()));
        
    	// Test SkinManager
        SkinLocations sl = new SkinLocations();
        // the skin file: the first argument (the shipped one is src/main/resources/skin/default_skin/skinroot.properties)
        sl.addLocation(new SkinLocationFileImpl(args.length > 0 ? args[0] : "c:\\Dev\\Projects\\skin\\default_skin\\skinroot.properties"));
		
        // Locale lowercases the language code, so this is the "hu" language with no country.
        Locale hu = new Locale("HU");
    	// The constructor itself shows the window; no reference is kept, and the GUI keeps running
    	// on the event thread after main returns.
    	new GUITest(sl,hu);
    }
}
