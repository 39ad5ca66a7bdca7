/*
 * Singleton layout named "border" whose only job is to build a BorderLayoutComponent from the
 * given components and editable flag.
 */
package bt.gui.dynamic.layout.impl;

import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.component.BorderLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;

public class BorderLayout extends Layout {
    
    public static String NAME = "border";
    
    public static BorderLayout INSTANCE = new BorderLayout();
    
    /**
     * Private, so outside code reaches this layout only through the shared INSTANCE.
     */
    private BorderLayout() {
        
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public BorderLayoutComponent createComponent(LayoutComponents components, boolean editable) {
        return new BorderLayoutComponent(components, editable);
    }

}
