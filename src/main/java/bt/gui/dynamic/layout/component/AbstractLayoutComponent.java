/*
 * Base for Swing panels that each show one layout, converting between stored tree elements and
 * child components in both directions. Subclass constructors call createComponent to turn each
 * stored element into a child widget, and their getLayoutTree implementations call
 * getLayoutTreeElementForComponent on each child to rebuild a tree in the same slot order.
 */
package bt.gui.dynamic.layout.component;

import bt.gui.dynamic.DynamicPanel;
import bt.gui.dynamic.layout.impl.PanelLayout;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;
import bt.gui.dynamic.layout.tree.LayoutTreeElement;
import bt.gui.dynamic.layout.tree.LayoutTreePanel;
import bt.gui.dynamic.panel.PanelComponent;

import java.awt.Component;

import javax.swing.JPanel;

public abstract class AbstractLayoutComponent extends JPanel {
	public abstract LayoutTree getLayoutTree();

	/**
	 * A nested DynamicPanel contributes its own tree, a PanelComponent is wrapped in a new
	 * LayoutTreePanel, and any other child yields null.
	 */
	protected static LayoutTreeElement getLayoutTreeElementForComponent(Component c) {
		if (c instanceof DynamicPanel) {
			DynamicPanel dp = (DynamicPanel) c;
			return dp.getLayoutTree();
		} else if (c instanceof PanelComponent) {
			PanelComponent pc = (PanelComponent) c;
			return new LayoutTreePanel(pc);
		} else {
			return null;
		}
	}

	/**
	 * The element at index picks the child: none gives a new empty panel-layout tree in a
	 * DynamicPanel; a LayoutTree gets its own DynamicPanel; a LayoutTreePanel becomes its own
	 * widget only when acceptComponent is true, otherwise it is wrapped in a one-element
	 * panel-layout tree; any other element type throws IllegalStateException.
	 */
	protected static Component createComponent(LayoutComponents components, int index, boolean editable, boolean acceptComponent) {
		LayoutTreeElement treeElement = components.getComponent(index);
		if (treeElement == null) {
			LayoutComponents newComponents = new LayoutComponents();
			LayoutTree tree = new LayoutTree(PanelLayout.INSTANCE, newComponents);
			// The new tree is added to the caller's components, so the list passed in grows as a
			// side effect.
			components.addComponent(tree);
			return new DynamicPanel(tree, editable);
		} else if (treeElement instanceof LayoutTree) {
			LayoutTree tree = (LayoutTree) treeElement;
			return new DynamicPanel(tree, editable);
		} else if (treeElement instanceof LayoutTreePanel) {
			if (acceptComponent) {
				LayoutTreePanel component = (LayoutTreePanel) treeElement;
				return component.getPanel().createComponent(component.getProperties());
			} else {
				LayoutComponents newComponents = new LayoutComponents();
				newComponents.addComponent((LayoutTreePanel) treeElement);
				LayoutTree tree = new LayoutTree(PanelLayout.INSTANCE, newComponents);
				return new DynamicPanel(tree, editable);
			}
		} else {
			throw new IllegalStateException("Illegal tree element: " + treeElement);
		}
	}
}
