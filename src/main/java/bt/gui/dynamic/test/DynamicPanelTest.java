package bt.gui.dynamic.test;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JPanel;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui.dynamic.DynamicPanel;
import bt.gui.dynamic.io.LayoutIO;
import bt.gui.dynamic.layout.impl.PanelLayout;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;
import bt.gui.dynamic.panel.Panel;
import bt.gui.dynamic.panel.PanelIconComponent;
import bt.gui.dynamic.plugin.Plugins;

/**
 * The dynamic layout editor: split the window with the layout selector, drag the panels of the
 * plug-ins (from the plugins folder) into the cells, save the layout to layout.xml and load it again.
 */
public class DynamicPanelTest extends JFrameExt implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * A relative path, so Save and Load use layout.xml in the working folder.
	 */
	public static final String LAYOUT_FILE = "layout.xml";

	protected Plugins plugins;
	protected DynamicPanel dynamicPanel;
	protected JButton saveB = new JButton("Save");
	protected JButton loadB = new JButton("Load");

	public DynamicPanelTest() throws Exception {
		super("Dynamic panel");
		plugins = new Plugins();
		getContentPane().setLayout(new BorderLayout());

		JPanel panels = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// One icon per plug-in panel, in the order Plugins returns them.
		for (Panel panel : plugins.getPanels()) {
			panels.add(new PanelIconComponent(panel));
		}
		saveB.addActionListener(this);
		loadB.addActionListener(this);
		panels.add(saveB);
		panels.add(loadB);
		getContentPane().add(panels, BorderLayout.NORTH);

		// Starts from an empty layout tree; Load replaces it through setLayoutTree.
		dynamicPanel = new DynamicPanel(new LayoutTree(PanelLayout.INSTANCE, new LayoutComponents()), true);
		getContentPane().add(dynamicPanel);
		setPreferredSize(new Dimension(600, 450));
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == saveB) {
				// try-with-resources closes the file even when writing fails; that error then
				// reaches the catch below.
				try (FileOutputStream os = new FileOutputStream(LAYOUT_FILE)) {
					new LayoutIO().writeLayoutTree(os, dynamicPanel.getLayoutTree());
				}
			} else if (e.getSource() == loadB) {
				try (FileInputStream is = new FileInputStream(LAYOUT_FILE)) {
					// A file holding another tree type fails the cast; the ClassCastException is
					// caught below like any other error.
					dynamicPanel.setLayoutTree((LayoutTree) new LayoutIO().readLayoutTree(plugins, is));
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing layout.xml on Load, is printed and shown rather
			// than thrown on the event thread.
			ex.printStackTrace();
			GUIUtils.showInfoDialog(this, ex.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
		DynamicPanelTest test = new DynamicPanelTest();
		GUIUtils.initFrameProperties(test, true, true, (javax.swing.ImageIcon) null);
		GUIUtils.startWindowWithPreferredSize(test);
	}
}
