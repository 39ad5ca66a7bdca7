/*
 * Shows five children in an AWT BorderLayout, reading slots 0 to 4 of the components as center,
 * west, east, north and south, and getLayoutTree writes them back in that same order. Every slot
 * is created with acceptComponent false, so each region holds a DynamicPanel.
 */
package bt.gui.dynamic.layout.component;

import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;

import java.awt.BorderLayout;

public class BorderLayoutComponent extends AbstractLayoutComponent {
	public BorderLayoutComponent(LayoutComponents components, boolean editable) {
		setLayout(new java.awt.BorderLayout());
		add(createComponent(components, 0, editable, false), java.awt.BorderLayout.CENTER);
		add(createComponent(components, 1, editable, false), java.awt.BorderLayout.WEST);
		add(createComponent(components, 2, editable, false), java.awt.BorderLayout.EAST);
		add(createComponent(components, 3, editable, false), java.awt.BorderLayout.NORTH);
		add(createComponent(components, 4, editable, false), java.awt.BorderLayout.SOUTH);
	}

	public LayoutTree getLayoutTree() {
		// Children are looked up by region from the AWT layout manager rather than by add order,
		// so each region keeps the index the constructor read it from; the final INSTANCE is the
		// fully qualified application layout, not the AWT class.
		BorderLayout layout = (BorderLayout) getLayout();
		LayoutComponents components = new LayoutComponents();
		components.addComponent(getLayoutTreeElementForComponent(layout.getLayoutComponent(BorderLayout.CENTER)));
		components.addComponent(getLayoutTreeElementForComponent(layout.getLayoutComponent(BorderLayout.WEST)));
		components.addComponent(getLayoutTreeElementForComponent(layout.getLayoutComponent(BorderLayout.EAST)));
		components.addComponent(getLayoutTreeElementForComponent(layout.getLayoutComponent(BorderLayout.NORTH)));
		components.addComponent(getLayoutTreeElementForComponent(layout.getLayoutComponent(BorderLayout.SOUTH)));
		return new LayoutTree(bt.gui.dynamic.layout.impl.BorderLayout.INSTANCE, components);
	}
}
