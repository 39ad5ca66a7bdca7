/*
 * Singleton layout named "panel" whose createComponent wraps the given components and editable
 * flag into a new PanelLayoutComponent.
 */
package bt.gui.dynamic.layout.impl;

import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.component.PanelLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;

public class PanelLayout extends Layout {
    
    public static String NAME = "panel";
    
    /**
     * Eagerly created shared instance; the private constructor keeps other code from making more.
     */
    public static PanelLayout INSTANCE = new PanelLayout();
    
    private PanelLayout() {
        
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public PanelLayoutComponent createComponent(LayoutComponents components, boolean editable) {
        return new PanelLayoutComponent(components, editable);
    }

}
