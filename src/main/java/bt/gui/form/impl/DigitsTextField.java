/*
 * Edits a string of decimal digits, giving the helper the set 0-9 as allowed characters, and
 * reports each document change as a field change. Validation trims the text, rejects it when empty
 * unless emptyIsValid is set, and otherwise checks it against fixLength when one is given.
 */
package bt.gui.form.impl;

import bt.gui.form.Field;
import bt.gui.form.FieldsHelper;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Field which allows only to use digits 0-9. When fixLength is not null, the length of field must match this number.
 * Empty fields are valid only when emptyIsValid is set.
 */
public class DigitsTextField extends Field<String> implements DocumentListener {
    private static final long serialVersionUID = -8167309218118005080L;

    protected JTextField tf;
    
    protected boolean emptyIsValid;
    /**
     * Null means any length is accepted.
     */
    protected Integer fixLength;
    
    public DigitsTextField(Integer width, String unit, boolean emptyIsValid, Integer fixLength) {
        this.emptyIsValid = emptyIsValid;
        this.fixLength = fixLength;
        
        FieldsHelper helper = new FieldsHelper(this);
        tf = helper.addTextField(true, width, unit, "0123456789");
        
        tf.getDocument().addDocumentListener(this);
    }

    public String getValue() {
        // Returns the raw, untrimmed text, even though validation trims it.
        return tf.getText();
    }
    
    protected void setInnerValue(String value) {
        tf.setText(value);
    }
    
    protected String getInnerErrorString() {
        String txt = tf.getText().trim();
        if (txt.length() == 0) {
            if (emptyIsValid) {
                return null;
            } else {
                return messages.getText("error.empty");
            }
        }
        // Length is measured after trimming; with fixLength 4 and text "123", this returns
        // error.fixlength with the arguments 4 and 3.
        if (fixLength != null && txt.length() != fixLength.intValue()) {
            return messages.getText("error.fixlength", new Object[] {fixLength, Integer.valueOf(txt.length())});
        }
        return null;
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
