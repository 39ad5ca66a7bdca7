package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

/**
 * The list UI skin
 * 
 */
public class SkinListUI extends BasicListUI
{

	/**
	 * Creates accurate UI
	 * @param c - a component which needs the UI
	 * @return the accurate UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per list, because BasicListUI keeps per-list state.
		return new SkinListUI();
	}

}
