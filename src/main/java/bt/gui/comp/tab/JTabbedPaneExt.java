package bt.gui.comp.tab;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A JTabbedPane with a close button on each tab (while there are more tabs than one) and an add
 * button after the last tab, which tell the TabButtonsListeners.
 */
public class JTabbedPaneExt extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	protected boolean enableCloseButtons = false;
	protected boolean enableAddTab = false;
	protected List<TabButtonsListener> listeners = new LinkedList<TabButtonsListener>();

	public JTabbedPaneExt(int placement) {
		super(placement);
	}

	public void setEnableCloseButtons(boolean enableCloseButtons) {
		this.enableCloseButtons = enableCloseButtons;
		refreshTabHeaders();
	}

	public void setEnableAddTab(boolean enableAddTab) {
		this.enableAddTab = enableAddTab;
		refreshTabHeaders();
	}

	public void addTabButtonsListener(TabButtonsListener listener) {
		listeners.add(listener);
	}

	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		refreshTabHeaders();
	}

	@Override
	public void removeTabAt(int index) {
		super.removeTabAt(index);
		refreshTabHeaders();
	}

	/**
	 * Removes the tab and tells the listeners.
	 */
	public void closeTab(int index) {
		removeTabAt(index);
		for (TabButtonsListener listener : listeners) {
			listener.closeTab(this, index);
		}
	}

	protected void refreshTabHeaders() {
		for (int i = 0; i < getTabCount(); i++) {
			setTabComponentAt(i, enableCloseButtons || enableAddTab ? new TabHeader(i) : null);
		}
	}

	protected JButton createButton(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.setMargin(new Insets(0, 2, 0, 2));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusable(false);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * The title of a tab with its buttons.
	 */
	protected class TabHeader extends JPanel {

		private static final long serialVersionUID = 1L;

		public TabHeader(int index) {
			super(new FlowLayout(FlowLayout.LEFT, 2, 0));
			setOpaque(false);
			add(new JLabel(getTitleAt(index)));
			if (enableCloseButtons && getTabCount() > 1) {
				add(createButton("x", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						closeTab(indexOfTabComponent(TabHeader.this));
					}
				}));
			}
			if (enableAddTab && index == getTabCount() - 1) {
				add(createButton("+", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						for (TabButtonsListener listener : listeners) {
							listener.addTab(JTabbedPaneExt.this);
						}
					}
				}));
			}
		}
	}
}
