package bt.gui.dynamic;

import bt.gui.dynamic.layout.Layout;

/**
 * Called with the Layout picked in a LayoutSelector popup.
 */
public interface LayoutSelectorListener
{
    void layoutSelected(Layout layout);
}
