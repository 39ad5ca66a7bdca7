package bt.gui.dynamic.layout.tree;

import bt.gui.dynamic.panel.PanelComponent;

import java.util.LinkedList;
import java.util.List;

/**
 * Ordered children of one layout tree node, in display order. getPanelComponents walks every
 * element to gather the panel components beneath it, and toString joins the elements with commas.
 */
public class LayoutComponents {
    
    protected LinkedList<LayoutTreeElement> componentsList = new LinkedList<LayoutTreeElement>();
    
    public LayoutComponents() {
        
    }
    
    /**
     * Nested LayoutTree children are copied recursively through LayoutTree's copy constructor,
     * while other elements, such as panel leaves, are shared with the source list.
     */
    public LayoutComponents(LayoutComponents components) {
        for(LayoutTreeElement element : components.componentsList) {
            if(element instanceof LayoutTree) {
                element = new LayoutTree((LayoutTree)element);
            }
            
            this.addComponent(element);
        }
    }
    
    /**
     * Null elements are ignored here rather than stored.
     */
    public void addComponent(LayoutTreeElement component) {
        if(component != null) {
            componentsList.add(component);
        }
    }
    
    /**
     * Returns the live internal list, so changes made through it alter this object.
     */
    public List<LayoutTreeElement> getComponents() {
        return componentsList;
    }
    
    public int getSize() {
        return componentsList.size();
    }
    
    /**
     * True when index is below the size; with 3 elements, index 2 gives true and index 3 gives
     * false.
     */
    public boolean hasComponent(int index) {
        if(componentsList.size() > index) {
            return true;
        }
        return false;
    }
    
    public LayoutTreeElement getComponent(int index) {
        if(hasComponent(index)) {
            return componentsList.get(index);
        }
        return null;
    }
    
    public boolean isEmpty() {
        return componentsList.isEmpty();
    }
    
    public void clear() {
        componentsList.clear();
    }
    
    /**
     * Removes from the end until at most size elements remain: a list of 5 trimmed to 3 loses its
     * last two, and a size at or above the count changes nothing.
     */
    public void trim(int size) {
        while(componentsList.size() > size) {
            componentsList.removeLast();
        }
    }
    
    public List<PanelComponent> getPanelComponents() {
        List<PanelComponent> components = new LinkedList<>();
        for(LayoutTreeElement treeElement : componentsList) {
            components.addAll(treeElement.getPanelComponents());
        }
        return components;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for(LayoutTreeElement treeElement : componentsList) {
            if(sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(treeElement);
        }
        return sb.toString();
    }

}
