package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI class
 * 
 */
public class SkinLabelUI extends BasicLabelUI
{

	/**
	 * Static UI
	 */
	private static SkinLabelUI UI = new SkinLabelUI();

	/**
	 * Creates accurate UI delegate
	 * @param c - the component which needs the UI delegate
	 * @return UI delegate 
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// The same instance serves every label, created when the class loads.
		return UI;
	}

}
