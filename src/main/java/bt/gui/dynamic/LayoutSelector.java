/*
 * Toolbar strip shown above an editable DynamicPanel. An opener image toggles a popup holding
 * Selector, a grid of one image per known layout. Clicking an image reports its layout to the
 * listener, records it as defValue and hides the popup, and defValue decides which image gets a
 * green border. Pressing on the strip itself starts a MOVE drag through LayoutTreeTransferHandler,
 * which exports the enclosing DynamicPanel's tree. The same handler accepts trees dropped onto the
 * strip.
 */
package bt.gui.dynamic;

import bt.gui.GUIUtils;
import bt.gui.comp.JImageComponent;
import bt.gui.comp.layout.TableLayout;
import bt.gui.dynamic.dnd.LayoutTreeTransferHandler;
import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.Layouts;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class LayoutSelector extends JPanel
{

    //=============================================================================================

    protected class Selector extends JPanel implements MouseListener
    {
        
        /**
         * Maps each layout to its image, so click and hover handlers, which only see the image,
         * can find the layout by reference lookup.
         */
        private Map<Layout, JImageComponent> imageComponents = new HashMap<Layout, JImageComponent>();
        
        public Selector(LayoutSelectorListener listener)
        {
            initComponents();
        }

        public void initComponents()
        {
            try
            {
                // The grid is rebuilt every time the popup opens, so the borders reflect the
                // current defValue.
                removeAll();
                setBackground(Color.WHITE);
                // The grid size is the ceiling of the square root of the layout count and is
                // passed to TableLayout, e.g. 5 layouts give ceil(2.24) = 3.
                int size = (int) Math.ceil(Math.sqrt(Layouts.getLayouts().size()));
                TableLayout tl = new TableLayout(size);
                tl.setHgap(5);
                tl.setVgap(5);
                JPanel panel = new JPanel(tl);
                panel.setBackground(Color.WHITE);
                add(panel);
                for (Layout layout : Layouts.getLayouts())
                {
                    JImageComponent imageComponent = new JImageComponent(layout.getImage());
                    imageComponents.put(layout, imageComponent);
                    imageComponent.setBorder(new LineBorder(getBorderColor(imageComponent), 2));
                    imageComponent.addMouseListener(this);
                    panel.add(imageComponent);
                }
            }
            catch (IOException e)
            {
                // A failed image load is rethrown unchecked, since initComponents declares no
                // checked exceptions.
                throw new RuntimeException(e);
            }
        }

        protected Layout getLayoutForImageComponent(JImageComponent imageComponent)
        {
            // Linear search that compares images by reference and returns null for an image not in
            // the map.
            for (Layout layout : imageComponents.keySet()) {
                if (imageComponent == imageComponents.get(layout)) return layout;
            }
            return null;
        }
        
        protected Color getBorderColor(JImageComponent component)
        {
            Layout layout = getLayoutForImageComponent(component);
            // Green marks the current layout. Every other image gets a white border that blends
            // with the white background.
            return defValue != null && layout.equals(defValue) ? Color.GREEN : Color.WHITE;
        }

        public void mouseClicked(MouseEvent e)
        {
            if (e.getSource() instanceof JImageComponent)
            {
                JImageComponent imageComponent = (JImageComponent) e.getSource();
                Layout layout = getLayoutForImageComponent(imageComponent);
                // The listener runs before defValue is updated, so during the callback defValue
                // still holds the previous layout.
                listener.layoutSelected(layout);
                defValue = layout;
                popup.setVisible(false);
            }
        }

        public void mouseEntered(MouseEvent e)
        {
            if (e.getSource() instanceof JImageComponent)
            {
                JImageComponent imageComponent = (JImageComponent) e.getSource();
                // Gray hover border. mouseExited restores the green or white border chosen by
                // getBorderColor.
                imageComponent.setBorder(new LineBorder(Color.GRAY, 2));
                imageComponent.repaint();
            }
        }

        public void mouseExited(MouseEvent e)
        {
            if (e.getSource() instanceof JImageComponent)
            {
                JImageComponent imageComponent = (JImageComponent) e.getSource();
                imageComponent.setBorder(new LineBorder(getBorderColor(imageComponent), 2));
                imageComponent.repaint();
            }
        }

        public void mousePressed(MouseEvent e)
        {
        }

        public void mouseReleased(MouseEvent e)
        {
        }
        
    }

    //=============================================================================================

    protected Layout defValue;
    protected LayoutSelectorListener listener;
    protected JImageComponent opener;
    protected Selector selector;
    protected JPopupMenu popup;
    
    //---------------------------------------------------------------------------------------------

    public LayoutSelector(Layout defValue, LayoutSelectorListener listener)
    {
        try
        {
            this.defValue = defValue;
            this.listener = listener;
            setTransferHandler(new LayoutTreeTransferHandler());
            addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    // The source is this strip, whose handler is the LayoutTreeTransferHandler set
                    // above.
                    JComponent jc = (JComponent) e.getSource();
                    TransferHandler th = jc.getTransferHandler();
                    th.exportAsDrag(jc, e, TransferHandler.MOVE);
                }
            });
            setLayout(new FlowLayout(FlowLayout.LEFT));
            JImageComponent opener = new JImageComponent("bt/gui/dynamic/resources/layoutselector.png");
            add(opener);
            selector = new Selector(listener);

            popup = new JPopupMenu();
            popup.setBorder(new EtchedBorder());
            popup.add(selector);

            opener.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    // Each opener click toggles the popup: an open popup is hidden, otherwise the
                    // grid is rebuilt and shown at the click point.
                    if (popup.isVisible())
                    {
                        popup.setVisible(false);
                    }
                    else
                    {
                        selector.initComponents();
                        popup.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    //---------------------------------------------------------------------------------------------
    
    public void setDefValue(Layout layout)
    {
        this.defValue = layout;
    }

    //---------------------------------------------------------------------------------------------
    
    public DynamicPanel getDynamicPanel()
    {
        // Enclosing DynamicPanel, which the transfer handler looks up both when exporting and when
        // accepting a drop.
        return GUIUtils.getParentComponent(this, DynamicPanel.class);
    }
}
