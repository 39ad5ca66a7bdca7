/*
 * Singleton layout named "vertical"; getName reports that name and createComponent builds a new
 * VerticalLayoutComponent for the given components.
 */
package bt.gui.dynamic.layout.impl;

import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.component.VerticalLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;

public class VerticalLayout extends Layout {
    
    public static String NAME = "vertical";
    
    public static VerticalLayout INSTANCE = new VerticalLayout();
    
    private VerticalLayout() {
        
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Declares the concrete VerticalLayoutComponent return type, so callers holding this class
     * need no cast.
     */
    @Override
    public VerticalLayoutComponent createComponent(LayoutComponents components, boolean editable) {
        return new VerticalLayoutComponent(components, editable);
    }

}
