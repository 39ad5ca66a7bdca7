/*
 * Drag and drop for whole layouts between LayoutSelector strips. A drag from a selector exports
 * the LayoutTree of its DynamicPanel. A drop of LayoutTree.DATA_FLAVOR onto a selector gives that
 * selector's panel a tree built from the dropped one. Only LayoutSelector targets accept a drop.
 */
package bt.gui.dynamic.dnd;

import bt.gui.dynamic.DynamicPanel;
import bt.gui.dynamic.LayoutSelector;
import bt.gui.dynamic.layout.tree.LayoutTree;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class LayoutTreeTransferHandler extends TransferHandler
{

    public int getSourceActions(JComponent c)
    {
        return MOVE;
    }

    public Transferable createTransferable(JComponent c)
    {
        if (c instanceof LayoutSelector)
        {
            DynamicPanel panel = ((LayoutSelector) c).getDynamicPanel();
            // The tree itself serves as the Transferable. A non-selector source, or a selector
            // with no enclosing panel, returns null, and no drag starts.
            if (panel != null) return panel.getLayoutTree();
        }
        return null;
    }

    /**
     * Empty, so a MOVE leaves the source panel's layout unchanged.
     */
    protected void exportDone(JComponent source, Transferable data, int action)
    {
    }

    public boolean canImport(TransferSupport support)
    {
        Component target = support.getComponent();
        if (support.isDataFlavorSupported(LayoutTree.DATA_FLAVOR))
        {
            return target instanceof LayoutSelector;
        }
        return false;
    }

    public boolean importData(TransferSupport support)
    {
        Component target = support.getComponent();
        if (support.isDataFlavorSupported(LayoutTree.DATA_FLAVOR)
                && target instanceof LayoutSelector)
        {
            try
            {
                DynamicPanel panel = ((LayoutSelector) target).getDynamicPanel();
                LayoutTree layoutTree = (LayoutTree) support.getTransferable().getTransferData(
                        LayoutTree.DATA_FLAVOR);

                // The target gets a new LayoutTree built from the dropped one rather than the
                // dropped object itself.
                panel.setLayoutTree(new LayoutTree(layoutTree));
                return true;
            }
            catch (Exception e)
            {
                // Any failure, such as an unavailable flavor, is printed and reported as a failed
                // import.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

}
