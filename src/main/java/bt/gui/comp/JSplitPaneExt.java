package bt.gui.comp;

import javax.swing.JSplitPane;

/**
 * A JSplitPane whose proportional divider location, set before the pane has a size,
 * is applied once the pane is laid out, and kept while the pane grows.
 */
public class JSplitPaneExt extends JSplitPane {

	private static final long serialVersionUID = 1L;

	protected double proportionalLocation = -1;

	public JSplitPaneExt(int orientation) {
		super(orientation);
	}

	@Override
	public void setDividerLocation(double proportionalLocation) {
		if (getWidth() == 0 || getHeight() == 0) {
			this.proportionalLocation = proportionalLocation;
			// a pane first laid out small keeps the proportion as it grows
			setResizeWeight(proportionalLocation);
		} else {
			super.setDividerLocation(proportionalLocation);
		}
	}

	@Override
	public void doLayout() {
		super.doLayout();
		if (proportionalLocation >= 0 && getWidth() > 0 && getHeight() > 0) {
			double location = proportionalLocation;
			proportionalLocation = -1;
			super.setDividerLocation(location);
		}
	}
}
