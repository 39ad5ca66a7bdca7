/*
 * Keeps a submit button enabled only while every registered field reports no error. It listens to
 * each field and rechecks all of them on any change.
 */
package bt.gui.form;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

public class Form implements FieldListener {

  protected List<Field<?>> fields;
  protected JButton submitButton;

  public Form(JButton submitButton) {
    fields = new LinkedList<Field<?>>();
    this.submitButton = submitButton;
  }

  /**
   * The FieldsPanel is built first, so the field's error panel is registered before the form. The
   * notifyChanges call then fills in the error label and sets the button state for the starting
   * value.
   */
  public FieldsPanel addField(Field<?> field) {
    FieldsPanel panel = new FieldsPanel(field);
    fields.add(field);
    field.addListener(this);
    field.notifyChanges();
    return panel;
  }

  public FieldsPanel addFields(JComponent fieldsComponent, Field<?>... fields) {
    FieldsPanel panel = new FieldsPanel(fieldsComponent, fields);
    for (Field<?> field : fields) {
      this.fields.add(field);
      field.addListener(this);
      field.notifyChanges();
    }
    return panel;
  }

  /**
   * Returns true when no fields are registered, so the button is enabled on an empty form.
   */
  public boolean isOK() {
    for (Field<?> field : fields) {
      if (field.getErrorString() != null) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void fieldChanged(Field<?> field) {
    boolean ok = isOK();
    submitButton.setEnabled(ok);
  }
}
