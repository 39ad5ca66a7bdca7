/*
 * Edits free multi-line text in a text area of the given row count, reports every document change
 * as a field change, and accepts any content, including empty text, as valid.
 */
package bt.gui.form.impl;

import bt.gui.form.Field;
import bt.gui.form.FieldsHelper;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class StringAreaField extends Field<String> implements DocumentListener {
    private static final long serialVersionUID = -8865504984565019050L;

    protected JTextArea ta;
    
    public StringAreaField(int rows) {
        FieldsHelper helper = new FieldsHelper(this);
        ta = helper.addTextArea(rows);
        
        ta.getDocument().addDocumentListener(this);
    }

    public String getValue() {
        return ta.getText();
    }
    
    protected void setInnerValue(String value) {
        // setText fires document events, so setting a value also reaches notifyChanges through the
        // listener below.
        ta.setText(value);
    }
    
    protected String getInnerErrorString() {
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
