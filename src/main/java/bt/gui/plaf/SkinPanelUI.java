package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Panel UI class
 * 
 */
public class SkinPanelUI extends BasicPanelUI
{

	/**
	 * Static UI delegate
	 */
	private static SkinPanelUI UI = new SkinPanelUI();

	/**
	 * Creates accurate UI delegate
	 * @param c - the component owning the UI delegate
	 * @return the UI delegate  
	 */
	public static ComponentUI createUI(final JComponent c)
	{
		// One instance serves every panel, created when the class loads.
		return UI;
	}

}
