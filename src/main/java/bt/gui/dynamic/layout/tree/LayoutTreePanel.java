package bt.gui.dynamic.layout.tree;

import bt.common.collection.PropsHashMap;
import bt.gui.dynamic.panel.Panel;
import bt.gui.dynamic.panel.PanelComponent;

import java.util.LinkedList;
import java.util.List;

/**
 * Leaf of a layout tree holding one panel and its properties, taken either from an existing
 * PanelComponent or given directly.
 */
public class LayoutTreePanel implements LayoutTreeElement {

    protected PanelComponent component;

    protected Panel           panel;
    protected PropsHashMap<String>       properties;

    public LayoutTreePanel(PanelComponent component) {
        this.component = component;
        this.panel = component.getPanel();
        this.properties = component.getProperties();
    }

    /**
     * Sets no component, so the list from getPanelComponents then holds null as its one entry.
     */
    public LayoutTreePanel(Panel panel, PropsHashMap<String> properties) {
        this.panel = panel;
        this.properties = properties;
    }

    public Panel getPanel() {
        return panel;
    }

    public PropsHashMap<String> getProperties() {
        return properties;
    }
    
    /**
     * Gives the panel id, so LayoutComponents.toString reads as comma-separated panel ids.
     */
    public String toString() {
        return panel.getId();
    }

    @Override
    public List<PanelComponent> getPanelComponents() {
        // A fresh one-element list, which LayoutComponents adds in full while collecting panels.
        List<PanelComponent> components = new LinkedList<>();
        components.add(this.component);
        return components;
    }
    
}
