package bt.gui.comp;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A JFrame that is closed through {@link #exit()}, and that can be made not closable.
 */
public class JFrameExt extends JFrame {

	private static final long serialVersionUID = 1L;

	protected boolean closable = true;

	public JFrameExt() {
		this("");
	}

	public JFrameExt(String title) {
		super(title);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (closable) {
					exit();
				}
			}
		});
	}

	/**
	 * When not closable, closing the window does nothing.
	 */
	public void setClosable(boolean closable) {
		this.closable = closable;
		if (!closable) {
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
	}

	public boolean isClosable() {
		return closable;
	}

	/**
	 * Closes the window. Subclasses release their resources here and call super.exit().
	 */
	public void exit() {
		dispose();
	}
}
