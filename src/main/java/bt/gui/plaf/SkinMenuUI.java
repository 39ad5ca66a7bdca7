package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * The menu skin UI
 * 
 */
public class SkinMenuUI extends BasicMenuUI
{

	/**
	 * Creates a UI
	 * @param c - the component which needs this UI
	 * @return the menu skin UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per menu, because the base UI keeps per-menu state.
		return new SkinMenuUI();
	}

}
