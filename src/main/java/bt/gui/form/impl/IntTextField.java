/*
 * Edits an Integer as text, allowing digits and the minus sign, and reports each document change
 * as a field change. Unlike the float field, the text is neither trimmed nor allowed to be empty:
 * validation succeeds only when Integer.parseInt accepts the whole text.
 */
package bt.gui.form.impl;

import bt.gui.form.Field;
import bt.gui.form.FieldsHelper;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Field which accepts only integers
 */
public class IntTextField extends Field<Integer> implements DocumentListener {
    private static final long serialVersionUID = -4639769038486623952L;
    
    protected JTextField tf;
    
    public IntTextField(Integer width, String unit) {
        FieldsHelper helper = new FieldsHelper(this);
        tf = helper.addTextField(true, width, unit, "0123456789-");
        
        tf.getDocument().addDocumentListener(this);
    }

    public Integer getValue() {
        // Integer.parseInt throws NumberFormatException for "", "-" or values beyond int range
        // such as "3000000000", so this only returns when getInnerErrorString returns null.
        return Integer.parseInt(tf.getText());
    }
    
    protected void setInnerValue(Integer value) {
        // Null clears the field, which then fails validation with error.integer.
        if (value == null) {
            tf.setText("");
        } else {
            tf.setText(value.toString());
        }
    }
    
    protected String getInnerErrorString() {
        try {
            Integer.parseInt(tf.getText());
            return null;
        } catch (Exception ex) {
            return messages.getText("error.integer");
        }
    }
    
    public void setStringValue(String value) {
        if (value == null) {
            tf.setText("");
        } else {
            tf.setText(value);
        }
        
        notifyChanges();
    }
    
    public void changedUpdate(DocumentEvent e) {
        notifyChanges();
    }

    public void insertUpdate(DocumentEvent e) {
        notifyChanges();
    }

    public void removeUpdate(DocumentEvent e) {
        notifyChanges();
    }

}
