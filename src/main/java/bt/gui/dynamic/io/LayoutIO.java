/*
 * Writes a layout tree to XML and reads it back. Under a root layout element, a tree element names
 * its layout and holds one branch per child. Each branch wraps a nested tree or a component
 * element, which names the panel id and holds one property element per property. Reading resolves
 * layout names through Layouts and panel ids through the given Plugins, recursing over the same
 * structure the writer produces.
 */
package bt.gui.dynamic.io;

import bt.common.collection.PropsHashMap;
import bt.common.file.xml.Attribute;
import bt.common.file.xml.XMLReader;
import bt.common.file.xml.XMLWriter;
import bt.gui.dynamic.layout.Layout;
import bt.gui.dynamic.layout.Layouts;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;
import bt.gui.dynamic.layout.tree.LayoutTreeElement;
import bt.gui.dynamic.layout.tree.LayoutTreePanel;
import bt.gui.dynamic.panel.Panel;
import bt.gui.dynamic.plugin.Plugins;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.w3c.dom.Node;

public class LayoutIO
{

    //---------------------------------------------------------------------------------------------
    // Writing
    //---------------------------------------------------------------------------------------------
    
    public void writeLayoutTree(OutputStream os, LayoutTreeElement layout) throws Exception
    {
        XMLWriter xml = new XMLWriter(os, true);
        xml.openTag("layout");

        // The top element goes directly under layout with no branch wrapper, which matches what
        // readLayoutTree expects.
        writeLayoutTreeElement(xml, layout);
       
        xml.closeTag();
        xml.close();
    }

    //---------------------------------------------------------------------------------------------
    
    protected void writeLayoutTreeElement(XMLWriter xml, LayoutTreeElement treeElement)
    throws Exception
    {
        // An element that is neither a tree nor a panel writes nothing, so its branch is left
        // empty and later reads back as null.
        if (treeElement instanceof LayoutTree)
        {
            LayoutTree tree = (LayoutTree) treeElement;

            xml.openTag("tree",
                    new Attribute("layout", tree.getLayout().getName()));

            // Branches are written in list order, and reading adds the children back in document
            // order.
            List<LayoutTreeElement> componentsList = tree.getComponents().getComponents();
            for (LayoutTreeElement element : componentsList)
            {
                xml.openTag("branch");

                writeLayoutTreeElement(xml, element);

                xml.closeTag();
            }

            xml.closeTag();
        }
        else
        if (treeElement instanceof LayoutTreePanel)
        {
            LayoutTreePanel treePanel = (LayoutTreePanel) treeElement;

            PropsHashMap<String> properties = treePanel.getProperties();

            xml.openTag("component",
                    new Attribute("panel", treePanel.getPanel().getId()));
            
            // A panel with null properties writes an empty component element.
            if (properties != null) {
                for (String key : properties.keySet()) {
                    xml.openTag("property",
                            new Attribute("name", key));
                    xml.writeString(properties.getMandatoryString(key), true);
                    xml.closeTag();
                }
            }
            
            xml.closeTag();
        }
    }
    
    //---------------------------------------------------------------------------------------------
    // Reading
    //---------------------------------------------------------------------------------------------
    
    public LayoutTreeElement readLayoutTree(Plugins plugins, InputStream is) throws Exception
    {
        XMLReader xml = new XMLReader(is);
        Node root = xml.getRoot();
        // Any other root element name gives null.
        if (root.getNodeName().equals("layout"))
        {
            // Only one element under the root is read: the one that getFirstSubNode returns for
            // the names tree or component.
            Node n = xml.getFirstSubNode(root, "tree", "component");
            
            return readLayoutTreeElement(plugins, xml, n);
        }
        
        return null;
    }

    //---------------------------------------------------------------------------------------------
    
    protected LayoutTreeElement readLayoutTreeElement(Plugins plugins, XMLReader xml, Node node)
    throws Exception
    {
        // An empty branch, or a root with no tree or component child, arrives here as null and
        // yields null.
        if (node == null)
        {
            return null;
        }
        
        if (node.getNodeName().equals("tree"))
        {
            String layoutName = xml.getMandatoryAttributeValue(node, "layout");
            Layout layout = Layouts.getLayout(layoutName);
      
            LayoutComponents components = new LayoutComponents();
            List<Node> list = xml.getSubNodes(node, "branch");
            
            for (Node n : list)
            {
                Node childNode = xml.getFirstSubNode(n, "tree", "component");
                LayoutTreeElement child = readLayoutTreeElement(plugins, xml, childNode);
                // A child read as null, from an unknown panel id or an empty branch, is still
                // passed to addComponent.
                components.addComponent(child);
            }
            
            LayoutTree tree = new LayoutTree(layout, components);

            return tree;
        }
        else
        if (node.getNodeName().equals("component"))
        {
            String id = xml.getMandatoryAttributeValue(node, "panel");
            Panel panel = plugins.getPanel(id);
            
            // Properties are collected before the panel check, so an unknown id discards them
            // along with the component.
            PropsHashMap<String> properties = new PropsHashMap<String>();
            for (Node n : xml.getSubNodes(node, "property"))
            {
                String name = xml.getMandatoryAttributeValue(n, "name");
                String value = xml.getContent(n);
                properties.put(name, value);
            }
            
            // For an id that plugins.getPanel does not resolve, the element reads as null.
            if (panel != null)
            {
                return new LayoutTreePanel(panel, properties);
            }
        }

        return null;
    }
    
    //---------------------------------------------------------------------------------------------
}
