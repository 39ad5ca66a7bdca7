/*
 * Singleton layout named "tab_vertical" that acts as a factory for VerticalTabLayoutComponent,
 * passing on the component list and editable flag.
 */
package bt.gui.dynamic.layout.impl;

import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.component.VerticalTabLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;

public class VerticalTabLayout extends Layout {
    
    /**
     * Name returned by getName, distinct from the "tab_horizontal" name of the horizontal tab
     * layout.
     */
    public static String NAME = "tab_vertical";
    
    public static VerticalTabLayout INSTANCE = new VerticalTabLayout();
    
    private VerticalTabLayout() {
        
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public VerticalTabLayoutComponent createComponent(LayoutComponents components, boolean editable) {
        return new VerticalTabLayoutComponent(components, editable);
    }

}
