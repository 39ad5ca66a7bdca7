/*
 * Shows each child as a tab along the top, with close and add-tab buttons, and serves as its own
 * listener for those buttons. An empty components list first gets one empty panel-layout tree, so
 * at least one tab always exists. getLayoutTree walks the tabs in order, so tabs added later are
 * saved and tab order becomes child order.
 */
package bt.gui.dynamic.layout.component;

import bt.gui.comp.tab.JTabbedPaneExt;
import bt.gui.comp.tab.TabButtonsListener;
import bt.gui.dynamic.layout.impl.HorizontalTabLayout;
import bt.gui.dynamic.layout.impl.PanelLayout;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;

public class HorizontalTabLayoutComponent extends AbstractLayoutComponent implements TabButtonsListener {
	protected JTabbedPaneExt tabPane;

	public HorizontalTabLayoutComponent(LayoutComponents components, boolean editable) {
		setLayout(new java.awt.BorderLayout());
		tabPane = new JTabbedPaneExt(JTabbedPaneExt.TOP);
		tabPane.setEnableCloseButtons(true);
		tabPane.setEnableAddTab(true);
		tabPane.addTabButtonsListener(this);
		add(tabPane);
		// Appends to the caller's components, so the list passed in is changed as well.
		if (components.getComponents().isEmpty()) {
			LayoutComponents newComponents = new LayoutComponents();
			LayoutTree tree = new LayoutTree(PanelLayout.INSTANCE, newComponents);
			components.addComponent(tree);
		}
		for (int i = 0; i < components.getSize(); i++) {
			tabPane.addTab("Tab", createComponent(components, i, editable, false));
		}
	}

	public LayoutTree getLayoutTree() {
		LayoutComponents components = new LayoutComponents();
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			components.addComponent(getLayoutTreeElementForComponent(tabPane.getComponentAt(i)));
		}
		return new LayoutTree(HorizontalTabLayout.INSTANCE, components);
	}

	public void addTab(JTabbedPaneExt tabbedPane) {
		// A new tab is built from slot 0 of a fresh LayoutComponents and is always editable,
		// whatever flag the constructor received.
		tabPane.addTab("Tab", createComponent(new LayoutComponents(), 0, true, false));
	}

	public void closeTab(JTabbedPaneExt tabbedPane, int index) {
	}
}
