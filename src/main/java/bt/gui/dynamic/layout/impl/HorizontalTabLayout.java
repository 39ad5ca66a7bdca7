/*
 * Singleton layout registered under the name "tab_horizontal" that builds a
 * HorizontalTabLayoutComponent from a component list and an editable flag.
 */
package bt.gui.dynamic.layout.impl;

import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.component.HorizontalTabLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;

public class HorizontalTabLayout extends Layout {
    
    /**
     * Identifier returned by getName; it is a non-final static, so reassigning it changes the name
     * this layout reports.
     */
    public static String NAME = "tab_horizontal";
    
    public static HorizontalTabLayout INSTANCE = new HorizontalTabLayout();
    
    private HorizontalTabLayout() {
        
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public HorizontalTabLayoutComponent createComponent(LayoutComponents components, boolean editable) {
        return new HorizontalTabLayoutComponent(components, editable);
    }

}
