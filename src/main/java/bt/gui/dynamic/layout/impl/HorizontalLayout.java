/*
 * Singleton layout named "horizontal" that acts as a factory, wrapping the given components and
 * editable flag into a new HorizontalLayoutComponent.
 */
package bt.gui.dynamic.layout.impl;

import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.component.HorizontalLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;

public class HorizontalLayout extends Layout {
    
    public static String NAME = "horizontal";
    
    public static HorizontalLayout INSTANCE = new HorizontalLayout();
    
    private HorizontalLayout() {
        
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public HorizontalLayoutComponent createComponent(LayoutComponents components, boolean editable) {
        // Each call builds a fresh component, and the layout object itself keeps no per-call
        // state.
        return new HorizontalLayoutComponent(components, editable);
    }

}
