package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Check box UI skin
 * 
 */
public class SkinCheckBoxUI extends SkinRadioButtonUI
{

    /**
     * One delegate is shared by every check box, so it must hold no per-component state.
     */
    private final static SkinCheckBoxUI UI = new SkinCheckBoxUI();

    /**
     * Makes the inherited installation read "CheckBox." keys.
     */
    private final static String propertyPrefix = "CheckBox.";

    /**
     * @see javax.swing.plaf.basic.BasicRadioButtonUI#getPropertyPrefix()
     */
    protected String getPropertyPrefix()
    {
	return propertyPrefix;
    }

    /**
     * @param b - the button for which UI is created
     * @return the shared check box UI
     */
    public static ComponentUI createUI(final JComponent b)
    {
	return UI;
    }

}
