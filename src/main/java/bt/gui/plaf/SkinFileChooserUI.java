/*
 * Provides a file chooser UI with Metal's behaviour. There is one instance per chooser, because
 * the Metal UI is built around a specific JFileChooser.
 */
package bt.gui.plaf;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * Skin file chooser UI 
 * 
 */
public class SkinFileChooserUI extends MetalFileChooserUI
{

    /**
     * @see javax.swing.plaf.metal.MetalFileChooserUI#MetalFileChooserUI(javax.swing.JFileChooser)
     */
    public SkinFileChooserUI(final JFileChooser fc)
    {
	super(fc);
    }

    public static ComponentUI createUI(final JComponent c)
    {
	// Throws ClassCastException for anything but a JFileChooser.
	return new SkinFileChooserUI((JFileChooser)c);
    }

}
