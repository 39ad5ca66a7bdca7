package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * The menu bar skin UI
 * 
 */
public class SkinMenuBarUI extends BasicMenuBarUI
{

	/**
	 * Creates a UI
	 * @param c - the component which needs this UI
	 * @return the menu bar skin UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per menu bar, because BasicMenuBarUI keeps the bar in a field.
		return new SkinMenuBarUI();
	}

}
