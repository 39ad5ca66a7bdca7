/*
 * Two-state StateComp that shows falseIcon for state 0 and trueIcon for state 1. Once made
 * clickable, each mouse click flips the state, repaints, and then tells every registered
 * BooleanStateListener the new value.
 */
package bt.gui.comp.state;

import bt.gui.GUIUtils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class BooleanStateComp extends StateComp {

	private static final long serialVersionUID = 307645180452027346L;

	public static ImageIcon ICON_STARTED = GUIUtils.loadIcon("bt/gui/comp/state/status_running.gif");
	public static ImageIcon ICON_STOPPED = GUIUtils.loadIcon("bt/gui/comp/state/status_stopped.gif");
	
	protected boolean clickable = false;
	protected List<BooleanStateListener> listeners = new LinkedList<BooleanStateListener>();

	public BooleanStateComp(Icon falseIcon, Icon trueIcon, Icon disabledIcon) {
		super(new Icon[] {falseIcon, trueIcon}, disabledIcon);
		addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// Clicks do nothing by default until setClickable(true) is called.
				if (clickable) {
					setBooleanState(!getBooleanState());
					repaint();
					for (BooleanStateListener l : listeners) {
						l.stateChanged(BooleanStateComp.this, getBooleanState());
					}
				}
			}
			
		});
	}

	public boolean getBooleanState() {
		// Any state other than 1 reads as false, and setState only accepts 0 or 1 here.
		if (state == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setBooleanState(boolean value) {
		setState(value ? 1 : 0);
	}

	public void setClickable(boolean value) {
		this.clickable = value;
	}

	public void addListener(BooleanStateListener l) {
		// Duplicates are ignored, so a listener hears each toggle once.
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void removeListener(BooleanStateListener l) {
		listeners.remove(l);
	}
	
}
