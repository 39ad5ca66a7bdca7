package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * The option pane UI skin
 * 
 */
public class SkinOptionPaneUI extends BasicOptionPaneUI
{

	/**
	 * Creates a UI
	 * @param c - the component which needs this UI
	 * @return the option pane skin UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per option pane, because BasicOptionPaneUI keeps the pane in a field.
		return new SkinOptionPaneUI();
	}

}
