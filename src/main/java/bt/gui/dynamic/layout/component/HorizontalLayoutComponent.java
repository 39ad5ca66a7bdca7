/*
 * Places two children side by side in a split pane, slot 0 on the left and slot 1 on the right,
 * and getLayoutTree rebuilds a two-element horizontal tree from whatever the pane holds at that
 * moment.
 */
package bt.gui.dynamic.layout.component;

import bt.gui.comp.JSplitPaneExt;
import bt.gui.dynamic.layout.impl.HorizontalLayout;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;

public class HorizontalLayoutComponent extends AbstractLayoutComponent {
	protected JSplitPaneExt splitPane;

	public HorizontalLayoutComponent(LayoutComponents components, boolean editable) {
		setLayout(new java.awt.BorderLayout());
		splitPane = new JSplitPaneExt(JSplitPaneExt.HORIZONTAL_SPLIT);
		splitPane.setBorder(null);
		splitPane.setDividerLocation(.5);
		add(splitPane);
		splitPane.setLeftComponent(createComponent(components, 0, editable, false));
		splitPane.setRightComponent(createComponent(components, 1, editable, false));
		// The halfway divider is set again after both sides are added, so the proportion is
		// applied with the children in place; keep this after the setters.
		splitPane.setDividerLocation(.5);
	}

	public LayoutTree getLayoutTree() {
		LayoutComponents components = new LayoutComponents();
		components.addComponent(getLayoutTreeElementForComponent(splitPane.getLeftComponent()));
		components.addComponent(getLayoutTreeElementForComponent(splitPane.getRightComponent()));
		return new LayoutTree(HorizontalLayout.INSTANCE, components);
	}
}
