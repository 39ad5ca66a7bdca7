/*
 * Base of a typed form input that is also a Swing component. A subclass stores the value and
 * supplies its own validation, while this class keeps change listeners and extra checkers.
 * setValue stores the value, then tells every listener in the order they were added.
 * getErrorString runs the subclass check first and then the checkers in order. It returns the
 * first non-null message; null means the field is valid.
 */
package bt.gui.form;

import bt.gui.i18n.Messages;

import java.awt.BorderLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

public abstract class Field<TYPE> extends JComponent {

  private static final long serialVersionUID = 324857227677410550L;

  /**
   * A single Messages instance for this package, shared by all fields.
   */
  protected static Messages messages = new Messages(Field.class.getPackage());

  protected List<FieldListener> listeners;
  protected List<FieldChecker> checkers;

  public Field() {
    listeners = new LinkedList<FieldListener>();
    checkers = new LinkedList<FieldChecker>();
    setLayout(new BorderLayout(0, 0));
  }

  public void addChecker(FieldChecker checker) {
    checkers.add(checker);
  }

  public void addListener(FieldListener listener) {
    listeners.add(listener);
  }

  /**
   * Stops at the first problem. For example, if the inner check passes but the second of three
   * checkers fails, the third is never asked.
   */
  public String getErrorString() {
    String errorString = getInnerErrorString();
    if (errorString != null) {
      return errorString;
    }
    for (FieldChecker checker : checkers) {
      errorString = checker.getErrorString(this);
      if (errorString != null) {
        return errorString;
      }
    }
    return null;
  }

  public void notifyChanges() {
    for (FieldListener listener : listeners) {
      listener.fieldChanged(this);
    }
  }

  public void setValue(TYPE value) {
    // The value is stored before the listeners run, so getErrorString and getValue already see it
    // when they are called.
    setInnerValue(value);
    notifyChanges();
  }

  public abstract TYPE getValue();

  protected abstract String getInnerErrorString();

  protected abstract void setInnerValue(TYPE value);
}
