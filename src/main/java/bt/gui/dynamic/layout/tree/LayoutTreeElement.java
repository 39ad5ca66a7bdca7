package bt.gui.dynamic.layout.tree;

import bt.gui.dynamic.panel.PanelComponent;

import java.util.List;

/**
 * Common type for tree nodes that can list the panel components beneath them.
 */
public interface LayoutTreeElement {

    List<PanelComponent> getPanelComponents();

}
