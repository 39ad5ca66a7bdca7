/*
 * Edits an optional Float as text, allowing digits, the minus sign and the decimal point, and
 * reports each document change as a field change. An empty field maps to null in both directions:
 * getValue returns null and setInnerValue(null) clears the text. Validation parses the trimmed
 * text with Float.parseFloat, so character filtering alone does not make text valid.
 */
package bt.gui.form.impl;

import bt.gui.form.Field;
import bt.gui.form.FieldsHelper;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Field which accepts only floating point numbers
 */
public class FloatTextField extends Field<Float> implements DocumentListener {
    private static final long serialVersionUID = 5412153282037680900L;

    protected JTextField tf;
    
    protected boolean emptyIsValid;
    
    public FloatTextField(Integer width, String unit, boolean emptyIsValid) {
        this.emptyIsValid = emptyIsValid;
        
        FieldsHelper helper = new FieldsHelper(this);
        tf = helper.addTextField(true, width, unit, "0123456789-.");
        
        tf.getDocument().addDocumentListener(this);
    }

    public Float getValue() {
        String s = tf.getText().trim();
        if (s.length() == 0) {
            return null; // empty field
        }
        // With unparsable text such as "1.2.3" or "-", this throws NumberFormatException; "-.5"
        // parses to -0.5.
        return Float.parseFloat(s);
    }
    
    protected void setInnerValue(Float value) {
        if (value == null) {
            tf.setText("");
        } else {
            tf.setText(value.toString());
        }
    }
    
    protected String getInnerErrorString() {
        String s = tf.getText().trim();
        if (s.length() == 0) {
            if (emptyIsValid) {
                return null;
            } else {
                return messages.getText("error.empty");
            }
        }
        try {
            Float.parseFloat(s);
            return null;
        } catch (Exception ex) {
            return messages.getText("error.number");
        }
    }
    
    /**
     * Sets raw text without parsing, so an unparsable string is stored and left for
     * getInnerErrorString to flag.
     */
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
