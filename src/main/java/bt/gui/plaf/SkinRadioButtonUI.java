package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonUI;

/**
 * Radio button UI skin
 * 
 */
public class SkinRadioButtonUI extends BasicRadioButtonUI
{

    private final static SkinRadioButtonUI UI = new SkinRadioButtonUI();

    /**
     * @param b - the button for which UI is created
     * @return the shared radio button UI
     */
    public static ComponentUI createUI(final JComponent b)
    {
	return UI;
    }

}
