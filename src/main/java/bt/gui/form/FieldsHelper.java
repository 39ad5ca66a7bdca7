/*
 * Adds common Swing input widgets to one container in call order. Some are wrapped in helper
 * panels or scroll panes first. Each method adds exactly one child to the container and returns
 * the inner widget, so callers can read it or wire it up. The container's own layout decides where
 * each child goes.
 */
package bt.gui.form;

import bt.gui.comp.JListExt;
import bt.gui.comp.JTextFieldExt;
import bt.gui.comp.layout.TableLayout;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class FieldsHelper {

  protected JComponent panel;

  public FieldsHelper(JComponent panel) {
    this.panel  = panel;
  }

  public void addLabel(String label) {
    panel.add(new JLabel(label));
  }

  /**
   * A null chars lets the field stretch; otherwise it gets that many columns. A null acceptedChars
   * gives a plain JTextField, and any other value gives a JTextFieldExt. A non-null unit adds a
   * label after the field.
   */
  public JTextField addTextField(boolean editable, Integer chars, String unit,
      String acceptedChars) {
    JTextField tf;
    if (acceptedChars == null) {
      tf = new JTextField();
    } else {
      tf = new JTextFieldExt(acceptedChars);
    }
    // With chars=5 and unit="kg": a flow panel holds a 5-column field followed by " kg". With
    // chars=null and unit="kg": a two-column TableLayout panel holds the field in column 0 and the
    // unit in column 1. With both null, the bare field is added.
    boolean stretchTF = chars == null;

    JComponent tfPanel = null;
    if (!stretchTF) {
      // FlowLayout gives the field its column-based preferred width, so the parent's layout cannot
      // widen it to fill the cell.
      tfPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
      tfPanel.add(tf);
    }

    if (chars != null) {
      tf.setColumns(chars);
    }
    tf.setEditable(editable);

    if (unit != null) {
      JLabel unitL = new JLabel(" " + unit);
      if (tfPanel == null) {
        // Two columns with no gaps, so the unit label sits right next to the field. Column 0,
        // which holds the field, is the one marked variable.
        TableLayout tl = new TableLayout(2);
        tl.setHgap(0);
        tl.setVgap(0);
        tl.setVariableColumn(0);
        tfPanel = new JPanel(tl);
        tfPanel.add(tf);
        tfPanel.add(unitL);
      } else {
        tfPanel.add(unitL);
      }
    }

    if (tfPanel == null) {
      panel.add(tf);
    } else {
      panel.add(tfPanel);
    }
    return tf;
  }

  /**
   * The row count sets the preferred height. The scroll pane, not the area itself, is what goes
   * into the container.
   */
  public JTextArea addTextArea(int rows) {
    JTextArea ta = new JTextArea();
    ta.setRows(rows);
    JScrollPane tasp = new JScrollPane(ta);
    panel.add(tasp);
    return ta;
  }

  /**
   * The list is given a fixed preferred size of 300 pixels wide by the caller's height. The
   * overload below does the same from a ListModel instead of a Vector.
   */
  public <T extends Object> JListExt<T> addList(Vector<T> data, int height) {

    JListExt<T> list = new JListExt<T>(data);
    JScrollPane lsp = new JScrollPane(list);
    lsp.setPreferredSize(new Dimension(300, height));
    panel.add(lsp);
    return list;
  }

  public <T extends Object> JListExt<T> addList(ListModel<T> model, int height) {

    JListExt<T> list = new JListExt<T>(model);
    JScrollPane lsp = new JScrollPane(list);
    lsp.setPreferredSize(new Dimension(300, height));
    panel.add(lsp);
    return list;
  }

  public <T extends Object> JComboBox<T> addComboBox() {
    JComboBox<T> cb = new JComboBox<T>();
    panel.add(cb);
    return cb;
  }

  public JCheckBox addCheckBox(boolean selected) {
    // The wrapping left-aligned flow panel keeps the checkbox at its natural size at the left edge
    // instead of stretched.
    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JCheckBox cb = new JCheckBox();
    cb.setSelected(selected);
    p.add(cb);
    panel.add(p);
    return cb;
  }
}
