/*
 * Callback that Field.notifyChanges calls with the field itself after its value changes.
 */
package bt.gui.form;

public interface FieldListener {
  void fieldChanged(Field<?> field);
}
