package bt.gui.comp;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * A JDialog that can be made not closable.
 */
public class JDialogExt extends JDialog {

	private static final long serialVersionUID = 1L;

	public JDialogExt(Frame owner, String title) {
		super(owner, title);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	/**
	 * When not closable, closing the dialog does nothing.
	 */
	public void setClosable(boolean closable) {
		setDefaultCloseOperation(closable ? WindowConstants.DISPOSE_ON_CLOSE : WindowConstants.DO_NOTHING_ON_CLOSE);
	}
}
