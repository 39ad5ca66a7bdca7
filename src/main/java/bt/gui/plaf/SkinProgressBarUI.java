package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * The progress bar skin UI
 * 
 */
public class SkinProgressBarUI extends BasicProgressBarUI
{

	/**
	 * Creates a UI
	 * @param c - the component which needs this UI
	 * @return the progress bar skin UI
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// A new delegate per progress bar, because BasicProgressBarUI keeps the bar and its
		// animation state.
		return new SkinProgressBarUI();
	}

}
