/*
 * Swing panel that shows a LayoutTree as a component built by its Layout, placed in the center of
 * a BorderLayout. When editable, a LayoutSelector sits at the top. Choosing a layout there calls
 * back layoutSelected, which replaces the center with that layout's component holding no
 * components. setLayoutTree, which drag and drop also reaches, rebuilds the center from a whole
 * tree and marks the tree's layout as current in the selector. The editable flag is read each time
 * the center is rebuilt.
 */
package bt.gui.dynamic;

import bt.gui.GUIUtils;
import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.component.AbstractLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;
import bt.gui.dynamic.panel.PanelComponent;

import java.awt.BorderLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class DynamicPanel extends JPanel implements LayoutSelectorListener
{

    protected LayoutSelector layoutSelector;
    protected boolean editable;

    /**
     * Current center component. It stays null until the constructor's setLayoutTree runs, and
     * getLayoutTree reads the tree from it.
     */
    protected AbstractLayoutComponent panel;
    
    //---------------------------------------------------------------------------------------------

    public DynamicPanel(LayoutTree layoutTree, boolean editable)
    {
        setLayout(new BorderLayout());

        layoutSelector = new LayoutSelector(layoutTree.getLayout(), this);

        // setEditable runs before setLayoutTree so the first built component sees the flag. With
        // panel still null, only a true argument changes anything, and that branch never reads the
        // tree.
        setEditable(editable);
        setLayoutTree(layoutTree);
    }
    
    //---------------------------------------------------------------------------------------------

    public LayoutTree getLayoutTree()
    {
        if (panel == null) return null;
        return panel.getLayoutTree();
    }

    //---------------------------------------------------------------------------------------------

    protected void setLayoutComponents(Layout layout, LayoutComponents components)
    {
        // The old center is removed first so the BorderLayout center never holds two children. The
        // root is then validated so the new component gets laid out.
        if (panel != null) remove(panel);
        panel = layout.createComponent(components, editable);
        add(panel, BorderLayout.CENTER);
        GUIUtils.getRootComponent(this).validate();
    }

    //---------------------------------------------------------------------------------------------

    public void setLayoutTree(LayoutTree layoutTree)
    {
        layoutSelector.setDefValue(layoutTree.getLayout());
        setLayoutComponents(layoutTree.getLayout(), layoutTree.getComponents());
    }
    
    //---------------------------------------------------------------------------------------------

    public void setEditable(boolean editable)
    {
        if (this.editable != editable)
        {
            this.editable = editable;
            boolean enableBorder = false;
            if (editable)
            {
                add(layoutSelector, BorderLayout.NORTH);
                enableBorder = true;
            }
            else
            {
                remove(layoutSelector);
                // When leaving edit mode, the border stays only if the tree has components, so an
                // empty tree is shown without a border.
                enableBorder = !getLayoutTree().getComponents().isEmpty();
            }
            setBorder(enableBorder ? new EtchedBorder() : null);
            if (getParent() != null) getParent().validate();
        }
    }

    //---------------------------------------------------------------------------------------------
    
    public List<PanelComponent> getPanelComponents()
    {
        LayoutTree tree = getLayoutTree();
        // With no tree yet, a fresh empty list is returned rather than null.
        return tree == null ? new LinkedList<PanelComponent>() : tree.getComponents().getPanelComponents();
    }
    
    //---------------------------------------------------------------------------------------------

    public void layoutSelected(Layout layout)
    {
        // A picked layout starts with an empty LayoutComponents, so the components placed under
        // the previous layout are dropped.
        setLayoutComponents(layout, new LayoutComponents());
    }
}
