/*
 * Drag and drop for single panels. Dragging a PanelIconComponent exports its Panel, and dropping
 * Panel.DATA_FLAVOR data onto a PanelLayoutComponent places the transferred component there
 * through setComponent. Other sources export nothing, and other targets refuse the drop.
 */
package bt.gui.dynamic.dnd;

import bt.gui.dynamic.layout.component.PanelLayoutComponent;
import bt.gui.dynamic.panel.Panel;
import bt.gui.dynamic.panel.PanelIconComponent;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class PanelTransferHandler extends TransferHandler
{

    public int getSourceActions(JComponent c)
    {
        return MOVE;
    }

    public Transferable createTransferable(JComponent c)
    {
        if (c instanceof PanelIconComponent)
        {
            // The Panel returned by getPanel serves directly as the Transferable.
            return ((PanelIconComponent) c).getPanel();
        }
        return null;
    }

    /**
     * Empty, so a MOVE never removes anything on the icon's side.
     */
    protected void exportDone(JComponent source, Transferable data, int action)
    {
    }

    public boolean canImport(TransferSupport support)
    {
        Component target = support.getComponent();
        if (support.isDataFlavorSupported(Panel.DATA_FLAVOR))
        {
            return target instanceof PanelLayoutComponent;
        }
        return false;
    }

    public boolean importData(TransferSupport support)
    {
        Component target = support.getComponent();
        if (support.isDataFlavorSupported(Panel.DATA_FLAVOR)
                && target instanceof PanelLayoutComponent)
        {
            PanelLayoutComponent panel = (PanelLayoutComponent) target;
            try
            {
                // The transfer data must be a JComponent. A value of any other type fails the
                // cast, is caught below, and the import returns false.
                JComponent panelComponent = (JComponent) support
                        .getTransferable().getTransferData(Panel.DATA_FLAVOR);
                panel.setComponent(panelComponent);
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

}
