package bt.gui.dynamic.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

import bt.gui.dynamic.dnd.PanelTransferHandler;

/**
 * Shows the icon and the name of a Panel; the panel is dragged from here into the cells of a
 * DynamicPanel.
 */
public class PanelIconComponent extends JLabel {

	private static final long serialVersionUID = 1L;

	protected Panel panel;

	public PanelIconComponent(Panel panel) {
		super(panel.getName(), panel.getIcon(), LEADING);
		this.panel = panel;
		setTransferHandler(new PanelTransferHandler());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				JComponent c = (JComponent) e.getSource();
				c.getTransferHandler().exportAsDrag(c, e, TransferHandler.MOVE);
			}
		});
	}

	public Panel getPanel() {
		return panel;
	}
}
