/*
 * Paints one icon chosen by an integer state, or a separate icon while disabled, centred in a
 * fixed size. That size is the widest and tallest of the state icons. It is computed once in the
 * constructor and returned as the preferred, minimum and maximum size.
 */
package bt.gui.comp.state;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;

public class StateComp extends JComponent {

	private static final long serialVersionUID = 1774440735447523807L;

	protected Icon[] icons;

	protected Icon disabledIcon;
	
	protected int state = 0;

	protected Dimension size;
	
	public StateComp(Icon[] iconsForStates, Icon disabledIcon) {
		this.icons = iconsForStates;
		this.disabledIcon = disabledIcon;
		recalculateDimension();
	}

	protected void recalculateDimension() {
		size = new Dimension(0, 0);
		// The disabled icon is not measured, so it never affects the size.
		for (Icon icon : icons) {
			int w = icon.getIconWidth();
			int h = icon.getIconHeight();
			if (size.width < w) {
				size.width = w;
			}
			if (size.height < h) {
				size.height = h;
			}
		}
	}

	public int getState() {
		return state;
	}
	
	public void setState(int value) {
		// Valid states run from 0 to icons.length - 1. Setting the current state again skips the
		// repaint.
		if (value < 0 || value >= icons.length) {
			throw new IllegalArgumentException("No such state: " + value);
		}
		if (value != state) {
			state = value;
			repaint();
		}
	}
	
	@Override
	public void paint(Graphics g) {
		Icon icon = isEnabled() ? icons[state] : disabledIcon;
		if (icon != null) {
			// Centres the icon: for example, a 16x16 icon in a 20x16 area is drawn at x=2, y=0.
			icon.paintIcon(this, g, (size.width - icon.getIconWidth()) / 2, (size.height - icon.getIconHeight()) / 2);
		}
	}
	
	@Override
	public Dimension getPreferredSize() {
		return size;
	}
	
	@Override
	public Dimension getMinimumSize() {
		return size;
	}
	
	@Override
	public Dimension getMaximumSize() {
		return size;
	}
	
}
