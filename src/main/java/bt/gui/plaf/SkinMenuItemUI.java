package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * The menu item skin UI
 * 
 */
public class SkinMenuItemUI extends BasicMenuItemUI
{

	/**
	 * Creates a UI
	 * @param c - the component which needs this UI
	 * @return the menu item skin UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per item, because BasicMenuItemUI keeps the item in a field.
		return new SkinMenuItemUI();
	}

}
