package bt.gui.comp.tab;

/**
 * Told when a tab's close button or the add button of a JTabbedPaneExt is pressed.
 */
public interface TabButtonsListener {

	/**
	 * The add button was pressed: the listener adds the tab.
	 */
	public void addTab(JTabbedPaneExt tabbedPane);

	/**
	 * The tab at the index was closed (it is already removed).
	 */
	public void closeTab(JTabbedPaneExt tabbedPane, int index);
}
