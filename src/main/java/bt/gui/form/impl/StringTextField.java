package bt.gui.form.impl;

import bt.gui.form.Field;
import bt.gui.form.FieldsHelper;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * String field which checks input for empty string
 * Note that no pre-defined allowed characters string is given
 */
public class StringTextField extends Field<String> implements DocumentListener {
    private static final long serialVersionUID = 7271397428392358883L;

    protected JTextField tf;
    
    protected boolean emptyIsValid;
    
    /**
     * 
     * @param width Field display width
     * @param unit Optional unit to be displayed after the field
     * @param allowedChars Which chars to allow
     * @param emptyIsValid Is empty string valid ?
     */
    public StringTextField(Integer width, String unit, String allowedChars, boolean emptyIsValid) {
        this.emptyIsValid = emptyIsValid;
        
        FieldsHelper helper = new FieldsHelper(this);
        // allowedChars is passed straight to the helper. This class adds no character rule of its
        // own.
        tf = helper.addTextField(true, width, unit, allowedChars);
        
        tf.getDocument().addDocumentListener(this);
    }
    
    /**
     * Gives callers direct access to the component. Text changes made through it still reach this
     * field's document listener.
     */
    public JTextField getTextField() {
        return tf;
    }

    public String getValue() {
        return tf.getText();
    }
    
    protected void setInnerValue(String value) {
        tf.setText(value);
    }
    
    protected String getInnerErrorString() {
        // Unlike DigitsTextField and FloatTextField, the text is not trimmed, so whitespace-only
        // text counts as non-empty and is valid.
        String s = tf.getText();
        
        if (s.length() == 0) {
            if (emptyIsValid) {
                return null;
            } else {
                return messages.getText("error.empty");
            }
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
