/*
 * Stacks two children in a vertical split pane, slot 0 on top and slot 1 below, and getLayoutTree
 * rebuilds a two-element vertical tree from the pane's current top and bottom components.
 */
package bt.gui.dynamic.layout.component;

import bt.gui.comp.JSplitPaneExt;
import bt.gui.dynamic.layout.impl.VerticalLayout;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;
import bt.gui.dynamic.layout.tree.LayoutTreeElement;

public class VerticalLayoutComponent extends AbstractLayoutComponent {
	protected JSplitPaneExt splitPane;
	protected LayoutTreeElement bottom;

	public VerticalLayoutComponent(LayoutComponents components, boolean editable) {
		setLayout(new java.awt.BorderLayout());
		splitPane = new JSplitPaneExt(JSplitPaneExt.VERTICAL_SPLIT);
		splitPane.setBorder(null);
		add(splitPane);
		splitPane.setTopComponent(createComponent(components, 0, editable, false));
		splitPane.setBottomComponent(createComponent(components, 1, editable, false));
		// The halfway divider is set only after both children are in place, so the split is
		// applied to the filled pane.
		splitPane.setDividerLocation(.5);
	}

	public LayoutTree getLayoutTree() {
		LayoutComponents components = new LayoutComponents();
		// Order must match the constructor: top becomes element 0 and bottom element 1.
		components.addComponent(getLayoutTreeElementForComponent(splitPane.getTopComponent()));
		components.addComponent(getLayoutTreeElementForComponent(splitPane.getBottomComponent()));
		return new LayoutTree(VerticalLayout.INSTANCE, components);
	}
}
