package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * The popup menu skin
 * 
 */
public class SkinPopupMenuUI extends BasicPopupMenuUI
{

	/**
	 * Creates a UI
	 * @param c - the component which needs this UI
	 * @return the popup menu skin UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per popup, because BasicPopupMenuUI keeps the popup in a field.
		return new SkinPopupMenuUI();
	}

}
