/*
 * Shows a field's current error in a red label. As a listener, it rereads the field's
 * getErrorString on each change and shows or hides the label to match.
 */
package bt.gui.form;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class FieldErrorPanel extends JComponent implements FieldListener {

  private static final long serialVersionUID = 1322456452537121714L;

  protected JLabel errorLabel;

  public FieldErrorPanel() {
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    errorLabel = new JLabel(" ");
    errorLabel.setForeground(Color.RED);
    add(errorLabel);
  }

  @Override
  public void fieldChanged(Field<?> field) {
    String errorText = field.getErrorString();
    if (errorText == null) {
      // On a valid field the label is only hidden; its old text stays until the next error
      // replaces it.
      errorLabel.setVisible(false);
    } else {
      errorLabel.setText(errorText);
      errorLabel.setVisible(true);
    }
  }
}
