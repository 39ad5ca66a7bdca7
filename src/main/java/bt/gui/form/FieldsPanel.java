/*
 * Stacks a component that shows one or more fields above one FieldErrorPanel per field. Each error
 * panel is added as a listener of its field, so it follows that field's error.
 */
package bt.gui.form;

import bt.gui.comp.layout.VerticalFlowLayout;

import javax.swing.JComponent;

public class FieldsPanel extends JComponent {

  private static final long serialVersionUID = -392062133291201133L;

  public FieldsPanel(Field<?> field) {
    // A single field serves both as the shown component and as the only field that gets an error
    // panel.
    this(field, field);
  }

  public FieldsPanel(JComponent fieldsComponent, Field<?>... fields) {
    setLayout(new VerticalFlowLayout(0, 3, 0, 0));
    add(fieldsComponent);
    for (Field<?> field : fields) {
      FieldErrorPanel epanel = new FieldErrorPanel();
      add(epanel);
      field.addListener(epanel);
    }
  }
}
