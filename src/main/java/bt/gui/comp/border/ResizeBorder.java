package bt.gui.comp.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.border.AbstractBorder;

/**
 * Paints the resize grip icon in the bottom-right corner; takes no room of its own.
 */
public class ResizeBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	protected Icon icon;

	public ResizeBorder(Icon icon) {
		this.icon = icon;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (icon != null) {
			icon.paintIcon(c, g, x + width - icon.getIconWidth(), y + height - icon.getIconHeight());
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(0, 0, 0, 0);
	}
}
