package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

/**
 * Skin password text field UI 
 * 
 */
public class SkinPasswordFieldUI extends BasicPasswordFieldUI
{

	/**
	 * Creates a UI
	 * @param c - the component which needs this UI
	 * @return the password text field skin UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per field, because text UIs keep their editor component.
		return new SkinPasswordFieldUI();
	}

}
