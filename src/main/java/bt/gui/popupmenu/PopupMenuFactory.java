package bt.gui.popupmenu;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * Gives the popup menu of a component; null for none.
 */
public interface PopupMenuFactory {

	public JPopupMenu getPopupMenu(Component invoker);
}
