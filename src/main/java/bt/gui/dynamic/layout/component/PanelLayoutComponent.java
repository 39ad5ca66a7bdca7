/*
 * Holds at most one child in a white panel fitted with a PanelTransferHandler, and saves that
 * child back as a single-element panel-layout tree.
 */
package bt.gui.dynamic.layout.component;

import bt.gui.dynamic.dnd.PanelTransferHandler;
import bt.gui.dynamic.layout.impl.PanelLayout;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;

public class PanelLayoutComponent extends AbstractLayoutComponent {
	public PanelLayoutComponent(LayoutComponents components, boolean editable) {
		setTransferHandler(new PanelTransferHandler());
		setBackground(Color.WHITE);
		setLayout(new java.awt.BorderLayout());
		// With nothing stored, a 20 by 20 minimum and preferred size keeps the empty panel
		// visible; otherwise slot 0 is shown, and acceptComponent true lets a stored panel element
		// become its own widget.
		if (components.isEmpty()) {
			setMinimumSize(new Dimension(20, 20));
			setPreferredSize(new Dimension(20, 20));
		} else {
			add(createComponent(components, 0, editable, true));
		}
	}

	/**
	 * Replaces any current child and validates, so the new one is laid out immediately.
	 */
	public void setComponent(JComponent comp) {
		removeAll();
		add(comp);
		validate();
	}

	public LayoutTree getLayoutTree() {
		LayoutComponents components = new LayoutComponents();
		// An empty panel saves an empty components list.
		if (getComponentCount() > 0) {
			components.addComponent(getLayoutTreeElementForComponent(getComponent(0)));
		}
		return new LayoutTree(PanelLayout.INSTANCE, components);
	}
}
