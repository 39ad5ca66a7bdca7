package bt.gui.comp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components from top to bottom, each at its preferred height
 * and at the width of the container.
 */
public class VerticalFlowLayout implements LayoutManager {

	protected int hgap;
	protected int vgap;
	protected int hmargin;
	protected int vmargin;

	public VerticalFlowLayout() {
		this(5, 5);
	}

	/**
	 * @param hgap  the gap left of and right of the components
	 * @param vgap  the gap between the components
	 */
	public VerticalFlowLayout(int hgap, int vgap) {
		this(hgap, vgap, vgap, vgap);
	}

	/**
	 * @param hmargin  added to hgap left and right
	 * @param vmargin  the gap above the first and below the last component
	 */
	public VerticalFlowLayout(int hgap, int vgap, int hmargin, int vmargin) {
		this.hgap = hgap;
		this.vgap = vgap;
		this.hmargin = hmargin;
		this.vmargin = vmargin;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	protected Dimension layoutSize(Container parent, boolean preferred) {
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		int n = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				width = Math.max(width, d.width);
				height += d.height;
				n++;
			}
		}
		height += Math.max(0, n - 1) * vgap + 2 * vmargin + insets.top + insets.bottom;
		width += 2 * (hgap + hmargin) + insets.left + insets.right;
		return new Dimension(width, height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int x = insets.left + hgap + hmargin;
		int y = insets.top + vmargin;
		int width = parent.getWidth() - x - insets.right - hgap - hmargin;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				int height = c.getPreferredSize().height;
				c.setBounds(x, y, width, height);
				y += height + vgap;
			}
		}
	}
}
