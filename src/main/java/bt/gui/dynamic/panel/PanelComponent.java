package bt.gui.dynamic.panel;

import bt.common.collection.PropsHashMap;

import javax.swing.JPanel;

/**
 * All components that will be added into a JPanel must extend this class
 * 
 */
abstract public class PanelComponent extends JPanel {
	
	private static final long serialVersionUID = -1979099906762051497L;
	
	/**
	 * The panel that created this component; set once at construction.
	 */
	private Panel panel;
	
	public PanelComponent(Panel panel) {
		super();
		this.panel = panel;
	}
	
	public Panel getPanel() {
		return this.panel;
	}
	
	/**
	 * Current settings, read when a LayoutTreePanel leaf is built from this component.
	 */
	public abstract PropsHashMap<String> getProperties();
	
}
