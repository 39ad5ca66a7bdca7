/*
 * Shows a dialog with a JTree backed by a LazyLoadTreeModel that asks this class for data through
 * the LazyLoadListener callbacks. getRoot supplies the root string, and loadChildren returns each
 * node's children from a fixed table. The printed lines show when the model calls each one.
 * Sorting is switched on in the model, and the root's children are returned unsorted, so any
 * ordering seen in the tree comes from the model.
 */
package bt.gui.test;

import bt.gui.GUIUtils;
import bt.gui.comp.model.lazyload.LazyLoadListener;
import bt.gui.comp.model.lazyload.LazyLoadTreeModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/** Test for lazy load tree */
public class LazyLoadTreeTest extends JDialog implements LazyLoadListener <String> {
    public LazyLoadTreeTest() {
        JPanel panel = new JPanel(new BorderLayout());
        getContentPane().add(panel);
        
        // Model
        LazyLoadTreeModel <String> model = new LazyLoadTreeModel <String> (this);
        // The root's children are returned as c, a, b, so the effect of sorting shows up on the
        // first level.
        model.enableSorting();
        
        // Tree view
        JTree tree = new JTree(model);
        JScrollPane sp = new JScrollPane(tree);
        panel.add(sp);
        
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the dialog ends the whole process with status 1.
                System.exit(1);
            }
        });
    }

    /** Get the root of our data (used by load tree) */
    public String getRoot() {
        System.out.println("GET ROOT");
        return "root";
    }

    /** Load children of a node for the tree */
    public List<String> loadChildren(String object) {
        System.out.println("LOAD CHILDREN: " + object);
        // Only root, a, a1, b and c have children; a new list is built on every call.
        if (object.equals("root")) {
            List <String> children = new LinkedList <String>();
            children.add("c");
            children.add("a");
            children.add("b");
            return children;
        } else if (object.equals("a")) {
            List <String> children = new LinkedList <String>();
            children.add("a1");
            children.add("a2");
            children.add("a3");
            return children;
        } else if (object.equals("a1")) {
            List <String> children = new LinkedList <String>();
            children.add("a11");
            children.add("a12");
            children.add("a13");
            return children;
        } else if (object.equals("b")) {
            List <String> children = new LinkedList <String>();
            children.add("b1");
            children.add("b2");
            return children;
        } else if (object.equals("c")) {
            List <String> children = new LinkedList <String>();
            children.add("c1");
            return children;
        } else {
            // Any other node, for example a2, gets a new empty list, which makes it a node without
            // children.
            return new LinkedList <String>();
        }
    }
 
    /* Test main() */
    public static void main(String args[]) {
        LazyLoadTreeTest t = new LazyLoadTreeTest();
        // The dialog is opened through GUIUtils at 500x500.
        GUIUtils.startModalDialog(t,new Dimension(500,500));
    }
}
