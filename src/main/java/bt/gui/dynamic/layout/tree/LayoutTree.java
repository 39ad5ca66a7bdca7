package bt.gui.dynamic.layout.tree;

import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.panel.PanelComponent;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

/**
 * Node of a layout tree that pairs a Layout with its children, which may be panel leaves or
 * further LayoutTree nodes. getPanelComponents flattens the whole subtree into its panel
 * components. As a Transferable with its own flavor, a subtree can be handed over by drag and drop
 * or the clipboard.
 */
public class LayoutTree implements LayoutTreeElement, Transferable {

    public static DataFlavor DATA_FLAVOR = new DataFlavor(LayoutTree.class, "LayoutTree");

    protected Layout layout;
    protected LayoutComponents components;

    public LayoutTree(Layout layout, LayoutComponents components) {
        this.layout = layout;
        this.components = components;
    }

    /**
     * The Layout reference is shared, but the children list is rebuilt, so structural edits to the
     * copy do not reach the original.
     */
    public LayoutTree(LayoutTree layoutTree) {
        this.layout = layoutTree.layout;
        this.components = new LayoutComponents(layoutTree.components);
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public LayoutComponents getComponents() {
        return components;
    }

    public void setComponents(LayoutComponents components) {
        this.components = components;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(layout).append("[").append(components).append("]");

        return sb.toString();
    }

    @Override
    public List<PanelComponent> getPanelComponents() {
        return this.components.getPanelComponents();
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { DATA_FLAVOR };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(DATA_FLAVOR);
    }

    /**
     * Returns this node itself whatever flavor is asked for, so the receiver gets the same object,
     * not a copy.
     */
    @Override
    public LayoutTree getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        return this;
    }

}
