package bt.gui.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The skin button UI
 * 
 */
public class SkinButtonUI extends BasicButtonUI
{

	/**
	 * The background colour for a selected button
	 */
	protected Color backgroundSelected;

	/**
	 * The background colour for a disabled button
	 */
	protected Color backgroundDisabled;

	/**
	 * The colour for the focus rectangle
	 */
	protected Color focusColor;

	/**
	 * @return the background colour for a selected button
	 */
	protected Color getBGSelected()
	{
		// Looked up on the first call and then kept. A missing key gives null and is looked up
		// again on the next call.
		if (this.backgroundSelected == null)
			this.backgroundSelected = UIManager
					.getColor("Button.backgroundSelected");
		return this.backgroundSelected;
	}

	/**
	 * @return the background colour for a disabled button
	 */
	protected Color getBGDisabled()
	{
		if (this.backgroundDisabled == null)
			this.backgroundDisabled = UIManager
					.getColor("Button.backgroundDisabled");
		return this.backgroundDisabled;
	}

	/**
	 * @return the colour for the focus rectangle
	 */
	protected Color getFocusColor()
	{
		if (this.focusColor == null)
			this.focusColor = UIManager.getColor("Button.focusColor");
		return this.focusColor;
	}

	/**
	 * Fills button content area
	 * @param g - the graphics to use for painting
	 * @param b - the button to be painted
	 * @param fillColor - the fill colour
	 */
	protected void fillContentArea(final Graphics g,
			final AbstractButton b, final Color fillColor)
	{
		// Paints nothing when the button's content area is not filled.
		if (b.isContentAreaFilled())
		{
			g.setColor(fillColor);
			g.fillRect(0, 0, b.getWidth(), b.getHeight());
		}
	}

	/**
	 * Updates a button background
	 */
	public void update(final Graphics g, final JComponent c)
	{

		// get the accurate reference
		final AbstractButton button = (AbstractButton)c;

		// if the button's content area isn't filled or the button isn't opaque
		// using just default processing
		if (!button.isContentAreaFilled() || !button.isOpaque())
		{
			super.update(g, button);
			return;
		}

		// getting the button model to switch over
		final ButtonModel m = button.getModel();

		// Stays null for an enabled, unpressed, unselected button, which leaves the fill to
		// super.update.
		Color bg = null;
		// button is disabled?
		if (!m.isEnabled())
		{
			// The disabled state takes priority over pressed or selected.
			bg = this.getBGDisabled();
		}
		// button is pressed or button is selected?
		else if (m.isPressed() || m.isSelected())
		{
			bg = this.getBGSelected();
		}
		// otherwise, a button is normal

		if (bg != null)
		{
			// rectangle colour 
			g.setColor(bg);

			// filling rectangle
			g.fillRect(0, 0, c.getWidth(), c.getHeight());

			// everything's done, just painting a button
			this.paint(g, c);

			// Returns without calling super.update, which would fill the component background over
			// this colour.
			return;
		} // if (bg != null)

		// Also reached when the matching colour key is missing, so the plain background is used.
		super.update(g, button);
	}

	/**
	 * Creates UI
	 * @param c - component for which UI is created 
	 * @return accurate UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A fresh delegate per button, so the cached colours are never shared.
		return new SkinButtonUI();
	}

}
