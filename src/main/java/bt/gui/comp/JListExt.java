package bt.gui.comp;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Passes the data vector or the model straight to the JList constructors.
 */
public class JListExt<T> extends JList<T> {

	private static final long serialVersionUID = 1L;

	public JListExt(Vector<T> data) {
		super(data);
	}

	public JListExt(ListModel<T> model) {
		super(model);
	}
}
